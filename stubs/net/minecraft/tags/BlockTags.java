// Stand-in for the host's BlockTags: the block tags the mod checks.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> DIRT = new TagKey<>(ResourceLocation.parse("dirt"));
    public static final TagKey<Block> BASE_STONE_OVERWORLD = new TagKey<>(ResourceLocation.parse("base_stone_overworld"));
    public static final TagKey<Block> BASE_STONE_NETHER = new TagKey<>(ResourceLocation.parse("base_stone_nether"));
    public static final TagKey<Block> SAND = new TagKey<>(ResourceLocation.parse("sand"));
    public static final TagKey<Block> SNOW = new TagKey<>(ResourceLocation.parse("snow"));
}
