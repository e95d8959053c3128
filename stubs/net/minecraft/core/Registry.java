// Stand-in for the host's Registry: values by id and ids by value; an unknown value has the default id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements HolderLookup<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    private final ResourceLocation defaultKey;

    public Registry(ResourceLocation defaultKey) { this.defaultKey = defaultKey; }

    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) { return ids.getOrDefault(value, defaultKey); }

    public ResourceLocation getDefaultKey() { return defaultKey; }

    @Override
    public T get(ResourceLocation id) { return byId.get(id); }
}
