// Stand-in for the host's BlockState: a block and, where it has one, its horizontal facing.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.material.FluidState;

/**
 * Holds only a facing, where a game state holds every property its block defines.
 */
public record BlockState(Block block, Direction facing) {
    public Block getBlock() { return block; }

    public boolean isAir() { return block == Blocks.AIR; }

    public boolean is(Block other) { return block == other; }

    public boolean is(TagKey<Block> tag) { return block.is(tag); }

    public float getDestroySpeed(Level level, BlockPos pos) { return block.destroyTime; }

    public FluidState getFluidState() { return FluidState.EMPTY; }

    public BlockState rotate(Rotation rotation) {
        if (facing == null || facing == Direction.UP || facing == Direction.DOWN) return this;
        Direction turned = facing;
        for (int i = 0; i < rotation.ordinal(); i++) turned = turned.getClockWise();
        return new BlockState(block, turned);
    }
}
