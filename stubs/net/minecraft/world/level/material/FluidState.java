// Stand-in for the host's FluidState: none of the stand-in's blocks holds a fluid.
package net.minecraft.world.level.material;

public record FluidState(boolean isEmpty, boolean isSource) {
    public static final FluidState EMPTY = new FluidState(true, false);
}
