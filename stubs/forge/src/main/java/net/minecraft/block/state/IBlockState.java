// Stand-in for Minecraft 1.12.2's IBlockState: a block in one of its states.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.util.math.BlockPos;

public interface IBlockState
{
    IBlockState func_185899_b(WorldClient world, BlockPos pos);

    Block func_177230_c();
}
