// Stand-in for the host's CompoundTag: named ints, strings and tags; a missing name reads 0, "" or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }

    public void putInt(String key, int value) { values.put(key, value); }

    public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }

    public void putString(String key, String value) { values.put(key, value); }

    public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }

    public void put(String key, Tag value) { values.put(key, value); }

    /**
     * The type argument is ignored here, while the game's getList gives an empty list when the
     * elements are of another type.
     */
    public ListTag getList(String key, int type) { return values.get(key) instanceof ListTag value ? value : new ListTag(); }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public String toString() { return values.toString(); }
}
