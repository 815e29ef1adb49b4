// Stand-in for the game's Level.
package net.minecraft.world.level;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class Level extends HashMap<BlockPos, BlockState> {
    public BlockState getBlockState(BlockPos pos) { return getOrDefault(pos, BlockState.AIR); }
    public boolean isClientSide() { return true; }
}
