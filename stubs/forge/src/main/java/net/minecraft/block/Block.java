// Stand-in for Minecraft 1.12.2's Block: air and stone, their registry names, ids and collision boxes.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;

/**
 * Registers air and stone only, each with one fixed box whatever its position.
 */
public class Block
{
    public static final RegistryNamespaced<String, Block> field_149771_c = new RegistryNamespaced<>();
    /**
     * This stub makes an empty box from 0 to 0, whereas Minecraft's NULL_AABB is null.
     */
    public static final AxisAlignedBB field_185506_k = new AxisAlignedBB(0D, 0D);
    public static final Block AIR = new Block(0, "minecraft:air", field_185506_k);
    public static final Block STONE = new Block(1, "minecraft:stone", new AxisAlignedBB(0D, 1D));

    private final AxisAlignedBB box;

    public final IBlockState state = new IBlockState()
    {
        public IBlockState func_185899_b(WorldClient world, BlockPos pos)
        {
            return this;
        }

        public Block func_177230_c()
        {
            return Block.this;
        }
    };

    private Block(int id, String name, AxisAlignedBB box)
    {
        this.box = box;
        field_149771_c.register(id, name, this);
    }

    public static int func_149682_b(Block block)
    {
        return field_149771_c.getId(block);
    }

    /**
     * A name without a namespace is taken in minecraft's.
     */
    public static Block func_149684_b(String name)
    {
        return field_149771_c.getObject(name.contains(":") ? name : "minecraft:" + name);
    }

    public AxisAlignedBB func_180646_a(IBlockState state, WorldClient world, BlockPos pos)
    {
        return box;
    }
}
