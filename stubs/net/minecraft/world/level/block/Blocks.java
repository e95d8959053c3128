// Stand-in for the host's Blocks: the plain blocks the mod names, the example's ground needs and bedrock, which no one breaks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;

/**
 * Each block has destroy time 1 except bedrock, unlike the game's varied hardness values.
 */
public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone", BlockTags.BASE_STONE_OVERWORLD);
    public static final Block DIRT = register("dirt", BlockTags.DIRT);
    public static final Block GRASS_BLOCK = register("grass_block", BlockTags.DIRT);
    public static final Block OAK_PLANKS = register("oak_planks");
    public static final Block GRAVEL = register("gravel");
    public static final Block CLAY = register("clay");
    public static final Block DIRT_PATH = register("dirt_path");
    /**
     * Carries no tag here, though the game's snow tag includes snow_block.
     */
    public static final Block SNOW_BLOCK = register("snow_block");
    public static final Block ICE = register("ice");
    public static final Block PACKED_ICE = register("packed_ice");
    public static final Block BLUE_ICE = register("blue_ice");
    public static final Block END_STONE = register("end_stone");
    public static final Block SANDSTONE = register("sandstone");
    public static final Block RED_SANDSTONE = register("red_sandstone");
    public static final Block BEDROCK = register("bedrock");

    static { BEDROCK.destroyTime = -1; }

    @SafeVarargs
    private static Block register(String name, TagKey<Block>... tags) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.parse(name), new Block(false, tags));
    }
}
