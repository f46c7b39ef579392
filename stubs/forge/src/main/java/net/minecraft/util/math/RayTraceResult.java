// Stand-in for Minecraft 1.12.2's RayTraceResult: what the crosshair is on, traced from the view entity's eyes when asked.
package net.minecraft.util.math;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;

public class RayTraceResult
{
    private final Minecraft mc;

    public RayTraceResult(Minecraft mc)
    {
        this.mc = mc;
    }

    /**
     * The first solid block along the look within 4.5 blocks, or the block where that reach ends.
     */
    public BlockPos func_178782_a()
    {
        Entity view = mc.func_175606_aa();
        double yaw = Math.toRadians(view.field_70177_z);
        double pitch = Math.toRadians(view.field_70125_A);
        BlockPos pos = null;
        // Sampled each 0.05 blocks, so a corner grazed between samples is missed.
        for (double d = 0D; d <= 4.5D; d += 0.05D)
        {
            pos = new BlockPos(view.field_70165_t - Math.sin(yaw) * Math.cos(pitch) * d,
                    view.field_70163_u + view.func_70047_e() - Math.sin(pitch) * d,
                    view.field_70161_v + Math.cos(yaw) * Math.cos(pitch) * d);
            if (mc.field_71441_e.func_180495_p(pos).func_177230_c() != Block.AIR)
            {
                break;
            }
        }
        return pos;
    }
}
