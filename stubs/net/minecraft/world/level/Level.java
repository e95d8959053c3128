// Stand-in for the host's Level: the block states and block entities of a world, the sounds played and
// the data of block entities dropped when their block is replaced.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<CompoundTag> drops = new ArrayList<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {};
    private final boolean clientSide;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * The flags are ignored here and no neighbours are updated; the data of a replaced block
     * entity is added to drops, a list only this stub keeps.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.equals(getBlockState(pos))) return false;
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) drops.add(old.data);
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
            if (state.getBlock().hasBlockEntity) blockEntities.put(pos, new BlockEntity(pos, state));
        }
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }

    /** No spawn protection or world border without a server. */
    public boolean mayInteract(Player player, BlockPos pos) { return true; }

    public HolderLookup.Provider registryAccess() { return registries; }

    /**
     * Ignores the key and always gives the block registry.
     */
    public HolderLookup<Block> holderLookup(ResourceKey<Registry<Block>> registry) { return BuiltInRegistries.BLOCK; }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    /**
     * Does nothing in this stub.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
}
