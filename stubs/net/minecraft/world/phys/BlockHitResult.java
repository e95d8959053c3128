// Stand-in for the host's BlockHitResult: a block and the face of it that was hit, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Type type;
    private final BlockPos pos;
    private final Direction face;

    public BlockHitResult(Type type, BlockPos pos, Direction face) {
        this.type = type;
        this.pos = pos;
        this.face = face;
    }

    @Override
    public Type getType() { return type; }

    public BlockPos getBlockPos() { return pos; }

    public Direction getDirection() { return face; }
}
