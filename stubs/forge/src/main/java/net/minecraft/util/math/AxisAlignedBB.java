// Stand-in for Minecraft 1.12.2's AxisAlignedBB: the vertical extent of a block's box.
package net.minecraft.util.math;

public class AxisAlignedBB
{
    public final double field_72338_b;
    public final double field_72337_e;

    public AxisAlignedBB(double minY, double maxY)
    {
        field_72338_b = minY;
        field_72337_e = maxY;
    }
}
