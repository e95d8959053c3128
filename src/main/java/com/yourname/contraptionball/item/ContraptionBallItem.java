/*
 * An item that lifts a connected group of blocks out of the world into the stack's custom data and
 * later rebuilds them at another spot. useOn picks capture when the stack has no "Blocks" key and
 * the clicked block passes isCreateBlock, and placement otherwise; the world is only changed on
 * the server. Capture runs collectSelection (a flood fill of matching blocks, attached non-terrain
 * blocks, then an optional box grown by per-direction expansions from ModNetwork), saves each
 * block's offset, state and block entity, then clears those cells. Placement turns the offsets by
 * the facing change since capture plus a stored "Rotation", aborts unless every target cell is
 * air, then sets states, loads block entities and sends full updates.
 */
package com.yourname.contraptionball.item;

import com.yourname.contraptionball.network.ModNetwork;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ContraptionBallItem extends Item {

    /**
     * Caps both the flood fill and the whole selection, so a capture never stores more than 512
     * entries.
     */
    public static final int MAX_BLOCKS = 512;

    /**
     * Namespaces treated as Create blocks in addition to any namespace starting with "create".
     */
    private static final Set<String> EXTRA_NAMESPACES = Set.of(
            "aeronautics", "simulated", "offroad",
            "aeroworks", "cgs", "ntgl",
            "aeronautics_utility_objects"
    );

    public ContraptionBallItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Without a player the click is passed on; on the client a matching click returns SUCCESS with
     * no change, leaving the edit to the server call.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level     level  = context.getLevel();
        ItemStack stack  = context.getItemInHand();
        Player    player = context.getPlayer();
        if (player == null) return InteractionResult.PASS;

        CustomData data      = stack.get(DataComponents.CUSTOM_DATA);
        // The mode depends only on whether the "Blocks" key is present, so a stored but empty list
        // still means placement mode.
        boolean    hasBlocks = data != null && data.copyTag().contains("Blocks");

        if (hasBlocks) {
            if (level.isClientSide()) return InteractionResult.SUCCESS;
            return placeBlocks(stack, context, (ServerLevel) level, player);
        } else {
            BlockPos clicked = context.getClickedPos();
            // An empty ball only reacts to a Create block; PASS lets other handlers deal with any
            // other click.
            if (!isCreateBlock(level.getBlockState(clicked))) return InteractionResult.PASS;
            if (level.isClientSide()) return InteractionResult.SUCCESS;
            return captureBlocks(stack, (ServerLevel) level, clicked, player);
        }
    }

    private static InteractionResult captureBlocks(
            ItemStack stack, ServerLevel level, BlockPos anchor, Player player) {

        int[]         exp   = ModNetwork.getExpansions(player);
        Set<BlockPos> found = collectSelection(level, anchor, exp, MAX_BLOCKS);
        // Drops cells whose destroy speed is negative (unbreakable) and cells the player is not
        // allowed to modify.
        found.removeIf(pos -> level.getBlockState(pos).getDestroySpeed(level, pos) < 0 || !level.mayInteract(player, pos));
        // If nothing is left the stack and world stay unchanged.
        if (found.isEmpty()) return InteractionResult.PASS;

        ListTag blockList = new ListTag();
        for (BlockPos pos : found) {
            BlockState state = level.getBlockState(pos);
            // Cells holding flowing fluid are not saved; still air, dry blocks and fluid source
            // blocks are.
            if (!state.getFluidState().isEmpty() && !state.getFluidState().isSource()) continue;
            CompoundTag entry = new CompoundTag();
            // Offsets are relative to the clicked block: anchor (10,64,5) and block (12,63,5)
            // store DX 2, DY -1, DZ 0.
            entry.putInt("DX", pos.getX() - anchor.getX());
            entry.putInt("DY", pos.getY() - anchor.getY());
            entry.putInt("DZ", pos.getZ() - anchor.getZ());
            entry.put("State", NbtUtils.writeBlockState(state));
            BlockEntity be = level.getBlockEntity(pos);
            if (be != null) {
                // The full save includes the block entity's id and old position; placement
                // overwrites the position.
                entry.put("TE", be.saveWithFullMetadata(level.registryAccess()));
            }
            blockList.add(entry);
        }

        for (BlockPos pos : found) {
            // The saved block entity goes first, and without neighbour updates no attachment pops, so nothing is dropped twice.
            level.removeBlockEntity(pos);
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
        }

        CompoundTag root = new CompoundTag();
        root.put("Blocks", blockList);
        // The player's facing at capture time is kept so placement can measure how far the player
        // has turned since.
        root.putString("CaptureFacing", player.getDirection().getName());
        // The new root holds only Blocks and CaptureFacing, so any earlier "Rotation" value is
        // dropped and manual rotation restarts at 0.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));

        level.playSound(null, anchor, SoundEvents.SLIME_SQUISH_SMALL,
                SoundSource.PLAYERS, 1.0f, 1.3f);
        player.sendSystemMessage(
                Component.literal("Captured " + blockList.size() + " blocks!")
                        .withStyle(ChatFormatting.GREEN));
        return InteractionResult.SUCCESS;
    }

    private static InteractionResult placeBlocks(
            ItemStack stack, UseOnContext context, ServerLevel level, Player player) {

        // useOn only calls this after seeing custom data with "Blocks", so the component is
        // present here.
        CompoundTag root   = stack.get(DataComponents.CUSTOM_DATA).copyTag();
        ListTag     blocks = root.getList("Blocks", Tag.TAG_COMPOUND);

        // Building starts in the cell next to the clicked face, not in the clicked block.
        BlockPos  anchor        = context.getClickedPos().relative(context.getClickedFace());
        Direction captureFacing = Direction.byName(root.getString("CaptureFacing"));
        // A missing or unknown facing name gives null from byName, so it falls back to south.
        if (captureFacing == null) captureFacing = Direction.SOUTH;

        int autoRot     = computeRotations(captureFacing, player.getDirection());
        int manualRot   = root.getInt("Rotation");
        // Capture facing NORTH (0) and placing while facing EAST (1) gives autoRot 1; with manual
        // rotation 3 the total is (1+3)%4 = 0, no turn.
        int rotations   = (autoRot + manualRot) % 4;
        Rotation mcRot  = mcRotation(rotations);
        // Lifts the lowest stored layer to the anchor's height: if the minimum DY is -2, yShift is
        // 2 and those blocks land at the anchor's Y.
        int      yShift = -minDeltaY(blocks);

        // Every target cell is checked before anything changes, so one blocked cell aborts with
        // the world and the stored data untouched.
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag e  = blocks.getCompound(i);
            int[]       r  = rotateXZ(e.getInt("DX"), e.getInt("DZ"), rotations);
            BlockPos    bp = anchor.offset(r[0], e.getInt("DY") + yShift, r[1]);
            if (!level.getBlockState(bp).isAir()) {
                player.sendSystemMessage(
                        Component.literal("⚠ Blocked — clear the area first!")
                                .withStyle(ChatFormatting.RED));
                return InteractionResult.FAIL;
            }
        }

        HolderLookup<Block>  lookup = level.holderLookup(Registries.BLOCK);
        List<BlockPos>       placed = new ArrayList<>();

        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag e  = blocks.getCompound(i);
            int[]       r  = rotateXZ(e.getInt("DX"), e.getInt("DZ"), rotations);
            BlockPos    bp = anchor.offset(r[0], e.getInt("DY") + yShift, r[1]);
            // Each state is turned by the same quarter turns as its offset so facing blocks keep
            // their direction relative to the structure.
            BlockState  s  = NbtUtils.readBlockState(lookup, e.getCompound("State")).rotate(mcRot);
            level.setBlock(bp, s, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
            placed.add(bp);
        }

        // Block entity data is loaded only after all states exist, because a block entity is
        // present only once its block has been placed.
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag e = blocks.getCompound(i);
            if (!e.contains("TE")) continue;
            int[]    r  = rotateXZ(e.getInt("DX"), e.getInt("DZ"), rotations);
            BlockPos bp = anchor.offset(r[0], e.getInt("DY") + yShift, r[1]);
            BlockEntity be = level.getBlockEntity(bp);
            // If the placed state has no block entity the saved data for that cell is skipped.
            if (be != null) {
                CompoundTag t = e.getCompound("TE").copy();
                // The saved coordinates point at the capture site, so they are replaced with the
                // new position before loading.
                t.putInt("x", bp.getX()); t.putInt("y", bp.getY()); t.putInt("z", bp.getZ());
                be.loadWithComponents(t, level.registryAccess());
                be.setChanged();
            }
        }

        // The earlier sets skipped neighbour updates; setting each block again with UPDATE_ALL,
        // once the whole structure exists, notifies neighbours and clients.
        for (BlockPos bp : placed) {
            BlockState s = level.getBlockState(bp);
            level.setBlock(bp, s, Block.UPDATE_ALL);
            level.sendBlockUpdated(bp, s, s, Block.UPDATE_ALL);
        }

        // Removing the data puts the item back into capture mode.
        stack.remove(DataComponents.CUSTOM_DATA);
        level.playSound(null, anchor, SoundEvents.SLIME_SQUISH,
                SoundSource.PLAYERS, 1.0f, 0.8f);
        player.sendSystemMessage(
                Component.literal("Placed " + blocks.size() + " blocks!")
                        .withStyle(ChatFormatting.GREEN));
        return InteractionResult.SUCCESS;
    }

    // ── Selection ────────────────────────────────────────────────────────────

    public static Set<BlockPos> collectSelection(Level level, BlockPos start, int[] dirExp, int max) {
        // Builds the selection in three stages: the Create core, then attached non-terrain blocks,
        // then a box grown from their bounds; with no Create block at start it returns an empty
        // set.
        Set<BlockPos> createCore = floodFillCreate(level, start, max);
        if (createCore.isEmpty()) return Set.of();

        Set<BlockPos>  result = new LinkedHashSet<>(createCore);
        Deque<BlockPos> queue = new ArrayDeque<>(createCore);

        // Breadth-first growth from every core block, adding non-air, non-terrain neighbours
        // without flowing fluid; added blocks are queued too, so any connected run of such blocks
        // is followed until max is reached.
        while (!queue.isEmpty() && result.size() < max) {
            BlockPos pos = queue.poll();
            for (Direction dir : Direction.values()) {
                if (result.size() >= max) break;
                BlockPos n = pos.relative(dir);
                if (!result.contains(n)) {
                    BlockState s = level.getBlockState(n);
                    if (!s.isAir() && !isTerrain(s) && (s.getFluidState().isEmpty() || s.getFluidState().isSource())) {
                        result.add(n); queue.add(n);
                    }
                }
            }
        }

        // The box stage runs only if some expansion is positive; from then on dirExp is read at
        // indices 0–5 as down, up, north, south, west, east, so it must have at least six entries.
        boolean anyExp = false;
        if (dirExp != null) for (int v : dirExp) if (v > 0) { anyExp = true; break; }

        if (anyExp) {
            int minX=Integer.MAX_VALUE, minY=Integer.MAX_VALUE, minZ=Integer.MAX_VALUE;
            int maxX=Integer.MIN_VALUE, maxY=Integer.MIN_VALUE, maxZ=Integer.MIN_VALUE;
            for (BlockPos p : result) {
                if (p.getX()<minX) minX=p.getX(); if (p.getX()>maxX) maxX=p.getX();
                if (p.getY()<minY) minY=p.getY(); if (p.getY()>maxY) maxY=p.getY();
                if (p.getZ()<minZ) minZ=p.getZ(); if (p.getZ()>maxZ) maxZ=p.getZ();
            }
            int eDown=dirExp[0],eUp=dirExp[1],eNorth=dirExp[2];
            int eSouth=dirExp[3],eWest=dirExp[4],eEast=dirExp[5];
            // Bounds minX 0 and maxX 3 with west 2 and east 1 give x from -2 to 4.
            int bMinX=minX-eWest, bMaxX=maxX+eEast;
            int bMinY=minY-eDown, bMaxY=maxY+eUp;
            int bMinZ=minZ-eNorth,bMaxZ=maxZ+eSouth;
            for (int x=bMinX;x<=bMaxX&&result.size()<max;x++)
                for (int y=bMinY;y<=bMaxY&&result.size()<max;y++)
                    for (int z=bMinZ;z<=bMaxZ&&result.size()<max;z++) {
                        BlockPos pos=new BlockPos(x,y,z);
                        if (!result.contains(pos)) {
                            BlockState s=level.getBlockState(pos);
                            // Unlike the growth stage, the box stage does not exclude terrain, so
                            // dirt or stone inside the box is selected.
                            if (!s.isAir() && (s.getFluidState().isEmpty()||s.getFluidState().isSource()))
                                result.add(pos);
                        }
                    }
        }

        return result;
    }

    /**
     * Returns the lowest DY in the list, or 0 for an empty list.
     */
    public static int minDeltaY(ListTag blocks) {
        int m = Integer.MAX_VALUE;
        for (int i = 0; i < blocks.size(); i++)
            m = Math.min(m, blocks.getCompound(i).getInt("DY"));
        return m == Integer.MAX_VALUE ? 0 : m;
    }

    /**
     * Bounds only the Create core, pads each side by one plus that side's expansion, and adds 1 to
     * the upper corner so the far blocks are covered: a single block at (0,0,0) with no expansions
     * gives -1 to 2 on every axis. Missing array entries count as 0, and an empty core gives the
     * one-block box at start.
     */
    public static AABB selectionBox(Level level, BlockPos start, int[] dirExp) {
        Set<BlockPos> create = floodFillCreate(level, start, MAX_BLOCKS);
        if (create.isEmpty()) return new AABB(start);
        int minX=Integer.MAX_VALUE,minY=Integer.MAX_VALUE,minZ=Integer.MAX_VALUE;
        int maxX=Integer.MIN_VALUE,maxY=Integer.MIN_VALUE,maxZ=Integer.MIN_VALUE;
        for (BlockPos p : create) {
            if(p.getX()<minX)minX=p.getX();if(p.getX()>maxX)maxX=p.getX();
            if(p.getY()<minY)minY=p.getY();if(p.getY()>maxY)maxY=p.getY();
            if(p.getZ()<minZ)minZ=p.getZ();if(p.getZ()>maxZ)maxZ=p.getZ();
        }
        int eDown=1+(dirExp!=null&&dirExp.length>0?dirExp[0]:0), eUp=1+(dirExp!=null&&dirExp.length>1?dirExp[1]:0);
        int eNorth=1+(dirExp!=null&&dirExp.length>2?dirExp[2]:0),eSouth=1+(dirExp!=null&&dirExp.length>3?dirExp[3]:0);
        int eWest=1+(dirExp!=null&&dirExp.length>4?dirExp[4]:0), eEast=1+(dirExp!=null&&dirExp.length>5?dirExp[5]:0);
        return new AABB(minX-eWest,minY-eDown,minZ-eNorth,maxX+eEast+1,maxY+eUp+1,maxZ+eSouth+1);
    }

    // ── Flood fill ────────────────────────────────────────────────────────────

    public static Set<BlockPos> floodFillCreate(Level level, BlockPos start, int max) {
        // Six-neighbour breadth-first search; a cell can be queued more than once, so repeats and
        // non-Create cells are filtered when polled, and only accepted cells count toward max.
        if (!isCreateBlock(level.getBlockState(start))) return Set.of();
        Set<BlockPos> visited = new LinkedHashSet<>();
        Queue<BlockPos> queue = new ArrayDeque<>();
        queue.add(start);
        while (!queue.isEmpty() && visited.size() < max) {
            BlockPos pos = queue.poll();
            if (visited.contains(pos) || !isCreateBlock(level.getBlockState(pos))) continue;
            visited.add(pos);
            for (Direction dir : Direction.values()) {
                BlockPos n = pos.relative(dir);
                if (!visited.contains(n)) queue.add(n);
            }
        }
        return visited;
    }

    /**
     * Gives the same result as floodFillCreate.
     */
    public static Set<BlockPos> floodFill(Level level, BlockPos start, int max) {
        return floodFillCreate(level, start, max);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    public static boolean isTerrain(BlockState s) {
        // Natural ground blocks matched by tag or by block; used only to stop the growth stage of
        // collectSelection.
        return s.is(BlockTags.DIRT) || s.is(BlockTags.BASE_STONE_OVERWORLD)
                || s.is(BlockTags.BASE_STONE_NETHER) || s.is(BlockTags.SAND)
                || s.is(BlockTags.SNOW) || s.is(Blocks.GRAVEL) || s.is(Blocks.CLAY)
                || s.is(Blocks.DIRT_PATH) || s.is(Blocks.SNOW_BLOCK)
                || s.is(Blocks.ICE) || s.is(Blocks.PACKED_ICE) || s.is(Blocks.BLUE_ICE)
                || s.is(Blocks.END_STONE) || s.is(Blocks.SANDSTONE) || s.is(Blocks.RED_SANDSTONE);
    }

    /**
     * The default registry key is rejected; otherwise any namespace beginning with "create" or
     * listed in EXTRA_NAMESPACES matches.
     */
    public static boolean isCreateBlock(BlockState state) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        if (id == null || id.equals(BuiltInRegistries.BLOCK.getDefaultKey())) return false;
        String ns = id.getNamespace();
        return ns.startsWith("create") || EXTRA_NAMESPACES.contains(ns);
    }

    /**
     * Repeats placeBlocks' air check with the same anchor and yShift; rotations must already be
     * the combined automatic and manual turn for the result to match.
     */
    public static boolean isPlacementClear(Level level, CompoundTag root, BlockPos anchor, int rotations) {
        ListTag list   = root.getList("Blocks", Tag.TAG_COMPOUND);
        int     yShift = -minDeltaY(list);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e  = list.getCompound(i);
            int[]       r  = rotateXZ(e.getInt("DX"), e.getInt("DZ"), rotations);
            if (!level.getBlockState(anchor.offset(r[0], e.getInt("DY") + yShift, r[1])).isAir())
                return false;
        }
        return true;
    }

    /**
     * Directions are numbered clockwise, and adding 4 keeps the result non-negative: capture WEST
     * (3), place NORTH (0) gives (0-3+4)%4 = 1.
     */
    public static int computeRotations(Direction captureFacing, Direction placeFacing) {
        return (dirIndex(placeFacing) - dirIndex(captureFacing) + 4) % 4;
    }

    /**
     * Each step maps (dx,dz) to (-dz,dx), a clockwise quarter turn seen from above: north (0,-1)
     * becomes east (1,0), and (2,1) becomes (-1,2) then (-2,-1).
     */
    public static int[] rotateXZ(int dx, int dz, int rotations) {
        for (int i = 0; i < rotations; i++) {
            int tmp = dx; dx = -dz; dz = tmp;
        }
        return new int[]{dx, dz};
    }

    /**
     * Matches rotateXZ for 0–3 quarter turns; any other value gives NONE.
     */
    public static Rotation mcRotation(int rotations) {
        return switch (rotations) {
            case 1  -> Rotation.CLOCKWISE_90;
            case 2  -> Rotation.CLOCKWISE_180;
            case 3  -> Rotation.COUNTERCLOCKWISE_90;
            default -> Rotation.NONE;
        };
    }

    /**
     * UP and DOWN fall back to 0, the same as NORTH.
     */
    private static int dirIndex(Direction d) {
        return switch (d) {
            case NORTH -> 0; case EAST -> 1; case SOUTH -> 2; case WEST -> 3;
            default    -> 0;
        };
    }

    // ── Tooltip ──────────────────────────────────────────────────────────────

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> lines, TooltipFlag flag) {
        // The manual rotation is shown in degrees, so a stored 3 reads as 270°.
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data != null && data.copyTag().contains("Blocks")) {
            int count = data.copyTag().getList("Blocks", Tag.TAG_COMPOUND).size();
            int rot   = data.copyTag().getInt("Rotation") * 90;
            lines.add(Component.literal("Storing " + count + " blocks  ·  manual rotation " + rot + "°")
                    .withStyle(ChatFormatting.YELLOW));
            lines.add(Component.literal("Right-click surface to place  ·  Tab to rotate 90°")
                    .withStyle(ChatFormatting.GRAY));
        } else {
            lines.add(Component.literal("Right-click any Create block to capture")
                    .withStyle(ChatFormatting.GRAY));
            lines.add(Component.literal("↑/↓ to grow/shrink selection")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
