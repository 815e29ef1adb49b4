// Stand-in for the game's BlockState; grass has no collision shape.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public enum BlockState {
    AIR, STONE, GRASS;

    public boolean isAir() { return this == AIR; }
    public VoxelShape getCollisionShape(Level level, BlockPos pos, CollisionContext context) { return new VoxelShape(this != STONE); }
}
