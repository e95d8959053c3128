// Stand-in for the host's NbtUtils: a block state as {Name, Properties{facing}} and back.
package net.minecraft.nbt;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only the facing property is written and read, where the game's methods handle every property of
 * the state.
 */
public final class NbtUtils {
    public static CompoundTag writeBlockState(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        if (state.facing() != null) {
            CompoundTag properties = new CompoundTag();
            properties.putString("facing", state.facing().getName());
            tag.put("Properties", properties);
        }
        return tag;
    }

    public static BlockState readBlockState(HolderLookup<Block> blocks, CompoundTag tag) {
        Block block = blocks.get(ResourceLocation.parse(tag.getString("Name")));
        if (block == null) return Blocks.AIR.defaultBlockState();
        return new BlockState(block, Direction.byName(tag.getCompound("Properties").getString("facing")));
    }
}
