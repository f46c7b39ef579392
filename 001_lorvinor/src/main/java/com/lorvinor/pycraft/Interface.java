package com.lorvinor.pycraft;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.WorldType;

public class Interface
{
    Minecraft mc;
    public Interface(Minecraft mcIn)
    {
        mc = mcIn;
    }

    /**
     * Send a message to the player chat
     * @param msg
     */
    public void sendChat(String msg)
    {
        if (msg != null)
            mc.field_71439_g.func_71165_d(msg);
    }

    /**
     * Returns the X position of the player
     * @return
     */
    public double getXreal()
    {
        return mc.field_71439_g.field_70165_t;
    }

    /**
     * Returns the Y position of the player
     * @return
     */
    public double getYreal()
    {
        return mc.field_71439_g.field_70163_u;
    }

    /**
     * Returns the Z position of the player
     * @return
     */
    public double getZreal()
    {
        return mc.field_71439_g.field_70161_v;
    }

    /**
     * Returns the X position of the player
     * @return
     */
    public double getX()
    {
        return MathHelper.func_76128_c(mc.field_71439_g.field_70165_t);
    }

    /**
     * Returns the Y position of the player
     * @return
     */
    public double getY()
    {
        return MathHelper.func_76128_c(mc.field_71439_g.field_70163_u);
    }

    /**
     * Returns the Z position of the player
     * @return
     */
    public double getZ()
    {
        return MathHelper.func_76128_c(mc.field_71439_g.field_70161_v);
    }

    /**
     * Returns the X position of the view
     * @return
     */
    public double getViewX()
    {
        return mc.func_175606_aa().field_70165_t;
    }

    /**
     * Returns the Y position of the view
     * @return
     */
    public double getViewY()
    {
        return mc.func_175606_aa().field_70163_u;
    }

    /**
     * Returns the Z position of the view
     * @return
     */
    public double getViewZ()
    {
        return mc.func_175606_aa().field_70161_v;
    }

    /**
     * Move the character
     * @param strafe
     * @param up
     * @param forward
     */
    public void move(float strafe, float up, float forward)
    {
        mc.field_71439_g.func_191958_b(strafe, up, forward, 1.0f);
    }

    /**
     * Move the view on a position without taking care of y
     * @param x
     * @param z
     */
    public void watchTo(double x, double z)
    {
        // Aims at the block centre, so target 10,20 becomes 10.5,20.5. The height of the player is
        // ignored.
        x += 0.5D;
        z += 0.5D;

        // The angle is converted from radians to degrees with the factor 180/PI.
        float rotationYaw = (float) (MathHelper.func_181159_b(getXreal() - x, z - getZreal()) * (180D / Math.PI));

        // When the new yaw has the opposite sign to the current yaw, the previous yaw is set to
        // the new value too, so both agree in sign.
        if ((mc.field_71439_g.field_70177_z > 0 && rotationYaw < 0) || (mc.field_71439_g.field_70177_z < 0 && rotationYaw > 0))
        {
            mc.field_71439_g.field_70126_B = rotationYaw;
        }
        mc.field_71439_g.field_70177_z = rotationYaw;
    }

    /**
     * Move the view on a position
     * @param posX
     * @param posY
     * @param posZ
     */
    public void watchTo(double posX, double posY, double posZ)
    {
        // Pitch is zeroed first and then overwritten with the computed value below.
        mc.field_71439_g.field_70125_A = 0f;

        posX += 0.5D;
        posZ += 0.5D;
        // All three coordinates are shifted by 0.5 to aim at the centre of the block.
        posY += 0.5D;
        double dx = posX - mc.field_71439_g.field_70165_t;
        // The vertical offset is measured from eye height, not from the feet.
        double dy = posY - (mc.field_71439_g.field_70163_u + mc.field_71439_g.func_70047_e());
        double dz = posZ - mc.field_71439_g.field_70161_v;
        double horizontalDistance = MathHelper.func_76133_a(dx * dx + dz * dz);
        // The horizontal distance feeds the pitch, so a target straight above or below gives plus
        // or minus 90 degrees.
        float rotationYaw = (float) (MathHelper.func_181159_b(-dx, dz) * (180D / Math.PI));
        float rotationPitch = (float) (-(MathHelper.func_181159_b(dy, horizontalDistance) * (180D / Math.PI)));

        mc.field_71439_g.field_70125_A = rotationPitch;

        if ((mc.field_71439_g.field_70177_z > 0 && rotationYaw < 0) || (mc.field_71439_g.field_70177_z < 0 && rotationYaw > 0))
        {
            mc.field_71439_g.field_70126_B = rotationYaw;
        }
        mc.field_71439_g.field_70177_z = rotationYaw;
    }

    public float getPitch()
    {
        return mc.field_71439_g.field_70125_A;
    }

    public float getYaw()
    {
        return mc.field_71439_g.field_70177_z;
    }

    public void setPitch(float rotationPitch)
    {
        mc.field_71439_g.field_70125_A = rotationPitch;
    }

    public void setYaw(float rotationYaw)
    {
        mc.field_71439_g.field_70177_z = rotationYaw;
    }

    /**
     * Press a key
     * @param code
     * @param pressed
     */
    public void pressKey(int code, boolean pressed)
    {
        KeyBinding.func_74510_a(code, pressed);
    }

    /**
     * Get the name of the block at the givne position
     * @param x
     * @param y
     * @param z
     * @return
     */
    public String getBlockName(double x, double y, double z)
    {
        BlockPos blockpos = new BlockPos(x, y, z);
        IBlockState iblockstate = mc.field_71441_e.func_180495_p(blockpos);

        // The state is adjusted by the world before reading, except for the world type compared
        // here.
        if (mc.field_71441_e.func_175624_G() != WorldType.field_180272_g)
        {
            iblockstate = iblockstate.func_185899_b(mc.field_71441_e, blockpos);
        }
        return String.valueOf(Block.field_149771_c.func_177774_c(iblockstate.func_177230_c()));
    }

    /**
     * Get the id of the block at the given position
     * @param x
     * @param y
     * @param z
     * @return
     */
    public int getBlockId(double x, double y, double z)
    {
        BlockPos blockpos = new BlockPos(x, y, z);
        IBlockState iblockstate = mc.field_71441_e.func_180495_p(blockpos);

        if (mc.field_71441_e.func_175624_G() != WorldType.field_180272_g)
        {
            iblockstate = iblockstate.func_185899_b(mc.field_71441_e, blockpos);
        }
        // Returns the numeric id of the block, while getBlockName returns its registry name.
        return Block.func_149682_b(iblockstate.func_177230_c());
    }

    /**
     * Get the id of a block from its name
     * @param name
     * @return
     */
    public int getBlockIdFromName(String name)
    {
        return Block.func_149682_b(Block.func_149684_b(name));
    }

    /**
     * Get the minimum height of the block
     * @return
     */
    public double getBlockMinHeight(double x, double y, double z)
    {
        BlockPos blockpos = new BlockPos(x, y, z);
        IBlockState iblockstate = mc.field_71441_e.func_180495_p(blockpos);
        AxisAlignedBB axisAlignedBB = iblockstate.func_177230_c().func_180646_a(iblockstate, mc.field_71441_e, blockpos);
        // When the box is that shared constant, min reports 1 and max reports 0. Callers can
        // detect this case because min is greater than max.
        return (Block.field_185506_k == axisAlignedBB) ? 1D : axisAlignedBB.field_72338_b;
    }

    /**
     * Get the maximum height of the block
     * @return
     */
    public double getBlockMaxHeight(double x, double y, double z)
    {
        BlockPos blockpos = new BlockPos(x, y, z);
        IBlockState iblockstate = mc.field_71441_e.func_180495_p(blockpos);
        AxisAlignedBB axisAlignedBB = iblockstate.func_177230_c().func_180646_a(iblockstate, mc.field_71441_e, blockpos);
        // Mirror of getBlockMinHeight: the constant box gives 0 here.
        return (Block.field_185506_k == axisAlignedBB) ? 0D : axisAlignedBB.field_72337_e;
    }

    /**
     * Get Mouse over current block if any
     * @return null when nothing is traced yet or the hit has no block, as on an entity
     */
    public double[] getMouseOver()
    {
        BlockPos blockpos = mc.field_71476_x == null ? null : mc.field_71476_x.func_178782_a();
        if (blockpos == null)
        {
            return null;
        }
        // Integer block coordinates returned as doubles, in x, y, z order.
        return new double[] {blockpos.func_177958_n(), blockpos.func_177956_o(), blockpos.func_177952_p()};
    }
}
