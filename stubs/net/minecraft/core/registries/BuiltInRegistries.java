// Stand-in for the host's BuiltInRegistries: the game's registries, found by their keys.
package net.minecraft.core.registries;

import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Only three registries are held, where the game's class holds every registry; get gives null for
 * any other key.
 */
public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(ResourceLocation.parse("air"));
    public static final Registry<Item> ITEM = new Registry<>(ResourceLocation.parse("air"));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(null);
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY =
        Map.of(Registries.BLOCK, BLOCK, Registries.ITEM, ITEM, Registries.CREATIVE_MODE_TAB, CREATIVE_MODE_TAB);

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BY_KEY.get(key);
    }
}
