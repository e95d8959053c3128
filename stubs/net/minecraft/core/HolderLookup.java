// Stand-in for the host's HolderLookup: finds a registered value by its id.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface HolderLookup<T> {
    T get(ResourceLocation id);

    interface Provider {}
}
