// Stand-in for the host's Tag: an NBT value that copies itself.
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;

    Tag copy();
}
