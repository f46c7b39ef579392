// Stand-in for Minecraft 1.12.2's client world: flat, stone below y 64 and air from 64 up.
package net.minecraft.client.multiplayer;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldType;

public class WorldClient
{
    public IBlockState func_180495_p(BlockPos pos)
    {
        return (pos.func_177956_o() < 64 ? Block.STONE : Block.AIR).state;
    }

    public WorldType func_175624_G()
    {
        return WorldType.FLAT;
    }
}
