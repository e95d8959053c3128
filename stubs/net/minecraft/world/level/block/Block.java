// Stand-in for the host's Block: its tags, destroy time and whether it holds a block entity; its id is in the registry.
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int UPDATE_CLIENTS = 2, UPDATE_KNOWN_SHAPE = 16, UPDATE_ALL = 3;
    public final boolean hasBlockEntity;
    final Set<TagKey<Block>> tags;
    public float destroyTime = 1;

    @SafeVarargs
    public Block(boolean hasBlockEntity, TagKey<Block>... tags) {
        this.hasBlockEntity = hasBlockEntity;
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() { return new BlockState(this, null); }

    public boolean is(TagKey<Block> tag) { return tags.contains(tag); }
}
