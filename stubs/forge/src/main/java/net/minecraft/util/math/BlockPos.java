// Stand-in for Minecraft 1.12.2's BlockPos: the block that holds a point.
package net.minecraft.util.math;

public class BlockPos
{
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(double x, double y, double z)
    {
        this.x = MathHelper.func_76128_c(x);
        this.y = MathHelper.func_76128_c(y);
        this.z = MathHelper.func_76128_c(z);
    }

    public int func_177958_n()
    {
        return x;
    }

    public int func_177956_o()
    {
        return y;
    }

    public int func_177952_p()
    {
        return z;
    }
}
