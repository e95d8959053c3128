// Stand-in for the host's Rotation: clockwise quarter turns, in ordinal order.
package net.minecraft.world.level.block;

public enum Rotation { NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90 }
