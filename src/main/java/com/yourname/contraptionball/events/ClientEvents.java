package com.yourname.contraptionball.events;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.yourname.contraptionball.item.ContraptionBallItem;
import com.yourname.contraptionball.network.ContraptionRotatePayload;
import com.yourname.contraptionball.network.SelectionExpandPayload;

import java.util.Arrays;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side event handler: sends rotation and expansion packets and draws the
 * targeting outline so the player can see what using the ball now would do.
 */
@EventBusSubscriber(modid = "contraptionball", value = Dist.CLIENT)
public class ClientEvents {

    // Per-face expansion indexed by Direction ordinal.
    /**
     * Values stay within 0..16 locally. Only the per-press delta is sent, so this array drives
     * just the preview and the action-bar text.
     */
    private static int[] localDirExp = new int[6];

    // Cache of detected Create blocks (rebuilt only when the target block or the expansion changes)
    private static BlockPos lastCaptureTarget = null;
    private static int lastExpHash = Integer.MIN_VALUE;
    private static Set<BlockPos> cachedCreateBlocks = Set.of();

    // ── Keybinds (no registration needed for fixed keys) ─────────────────────
    // 264 = DOWN, 265 = UP, 263 = LEFT, 262 = RIGHT
    // Left/Right resolve to the ABSOLUTE horizontal faces; the client
    // knows the player's facing, so the server never has to. Shift reverses sign.
    // Tab (258) = rotate contraption

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Only the initial press counts, so holding a key does nothing more and releases are
        // ignored.
        if (event.getAction() != GLFW.GLFW_PRESS) return;
        Minecraft mc = Minecraft.getInstance();
        // Skipped while any screen is open, so typing in chat or an inventory never changes
        // rotation or expansion.
        if (mc.player == null || mc.screen != null) return;

        int key = event.getKey();

        ItemStack ball = ballInHand(mc.player);
        if (ball == null) return;

        CustomData cd = ball.get(DataComponents.CUSTOM_DATA);
        // The presence of "Blocks" is the mode switch: absent means selection, present means
        // placement.
        boolean hasBlocks = cd != null && cd.copyTag().contains("Blocks");

        // Tab = rotate (only meaningful once blocks are stored)
        if (key == GLFW.GLFW_KEY_TAB && hasBlocks) {
            // Wraps 0..3 from the ball's stored count, as the server does. The payload carries no
            // count, so this value only feeds the message.
            int localRotation = (cd.copyTag().getInt("Rotation") + 1) % 4;
            PacketDistributor.sendToServer(new ContraptionRotatePayload());
            mc.player.displayClientMessage(
                Component.literal("Rotation: " + (localRotation * 90) + "°"), true);
        }

        // Arrow keys = adjust expansion for the ABSOLUTE face their press indicates.
        // Plain press grows (+1), Shift+press shrinks (-1).
        // Only in SELECTION mode (no blocks stored yet); once a contraption is stored
        // the arrows do nothing.
        if (!hasBlocks) {
            Direction dir = null;
            int delta = Screen.hasShiftDown() ? -1 : 1;
            Direction facing = mc.player.getDirection(); // player's horizontal facing
            if      (key == GLFW.GLFW_KEY_UP)    dir = Direction.UP;
            else if (key == GLFW.GLFW_KEY_DOWN)  dir = Direction.DOWN;
            else if (key == GLFW.GLFW_KEY_LEFT)  dir = facing.getCounterClockWise(); // screen-left
            else if (key == GLFW.GLFW_KEY_RIGHT) dir = facing.getClockWise();        // screen-right
            if (dir != null) {
                int idx = dir.ordinal(); // absolute index: DOWN=0 UP=1 NORTH=2 SOUTH=3 WEST=4 EAST=5
                // Clamp to 0..16
                localDirExp[idx] = Math.max(0, Math.min(16, localDirExp[idx] + delta));
                // The delta is sent even when the clamp left the local value unchanged, such as
                // shrinking at 0.
                PacketDistributor.sendToServer(new SelectionExpandPayload(idx, delta));
                // Show on the action bar (bottom-center) — LEFT/RIGHT here mean absolute N/S/E/W.
                String lbl = dir.getName().toUpperCase(); // UP / DOWN / NORTH / SOUTH / WEST / EAST
                String sign = delta > 0 ? "▲" : "▼";
                mc.player.displayClientMessage(
                    Component.literal(sign + " " + lbl + "  +" + localDirExp[idx] + "  (Shift to shrink)"), true);
            }
        }
    }

    // ── Block outline renderer ────────────────────────────────────────────────

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // This event fires for several stages, so drawing at a single stage keeps the outline from
        // being drawn more than once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || mc.level == null) return;

        ItemStack ball = ballInHand(player);
        if (ball == null) return;

        if (!(mc.hitResult instanceof BlockHitResult blockHit)) return;
        // A BlockHitResult can still be a MISS, which has no real target block.
        if (blockHit.getType() == HitResult.Type.MISS) return;

        CustomData cd = ball.get(DataComponents.CUSTOM_DATA);
        boolean hasBlocks = cd != null && cd.copyTag().contains("Blocks");

        PoseStack pose = event.getPoseStack();
        Vec3 cam = mc.gameRenderer.getMainCamera().getPosition();
        pose.pushPose();
        // The boxes are built in world coordinates, so this shift makes them relative to the
        // camera.
        pose.translate(-cam.x, -cam.y, -cam.z);

        MultiBufferSource.BufferSource buf = mc.renderBuffers().bufferSource();
        VertexConsumer vc = buf.getBuffer(RenderType.lines());

        if (!hasBlocks) {
            // SELECTION MODE: outline the selected Create blocks around the target.
            // Scan is CACHED (rebuilt only when the target block or the
            // expansion changes, not every frame). Auto-scan only fires on a Create block.
            BlockPos captureTarget = blockHit.getBlockPos();
            // Content hash of the expansion array. Together with the target block it decides when
            // the cached scan is stale.
            int expHash = Arrays.hashCode(localDirExp);
            if (!captureTarget.equals(lastCaptureTarget) || expHash != lastExpHash) {
                lastCaptureTarget = captureTarget;
                lastExpHash = expHash;
                // Only a Create block starts a scan, and the scan is capped at 512 blocks. Any
                // other target shows nothing.
                cachedCreateBlocks = ContraptionBallItem.isCreateBlock(mc.level.getBlockState(captureTarget))
                    ? ContraptionBallItem.collectSelection(mc.level, captureTarget, localDirExp, ContraptionBallItem.MAX_BLOCKS)
                    : Set.of();
            }
            for (BlockPos p : cachedCreateBlocks) {
                // A slight grow keeps the lines off the block faces so they don't flicker against
                // them.
                drawBox(pose, vc, new AABB(p).inflate(0.002), 0.1f, 0.8f, 1.0f, 0.85f);
            }
        } else {
            // PLACE MODE: show the stored template at the target with rotation applied.
            BlockPos target = blockHit.getBlockPos().relative(blockHit.getDirection());
            CompoundTag root = cd.copyTag();
            ListTag blocks = root.getList("Blocks", Tag.TAG_COMPOUND);

            Direction captureFacing = Direction.byName(root.getString("CaptureFacing"));
            // A missing or unknown name gives null, so SOUTH is used as the default.
            if (captureFacing == null) captureFacing = Direction.SOUTH;
            Direction playerFacing = player.getDirection();
            // Facing alignment plus manual turns, wrapped to 0..3. For example, 3 + 2 = 5 gives 1
            // quarter turn.
            int rotations = (ContraptionBallItem.computeRotations(captureFacing, playerFacing) + root.getInt("Rotation")) % 4;

            boolean clear = ContraptionBallItem.isPlacementClear(mc.level, root, target, rotations);
            // The outline is green when the space is clear and red when placement is blocked.
            float r = clear ? 0.1f : 1.0f, g = clear ? 0.9f : 0.1f, b = clear ? 0.3f : 0.1f;

            // Lift the template so its lowest block sits at the target's level
            int yOffset = -ContraptionBallItem.minDeltaY(blocks);

            for (int i = 0; i < blocks.size(); i++) {
                CompoundTag bc = blocks.getCompound(i);
                // Only the X/Z offsets are rotated. DY gets the same lift for every block.
                int[] rotated = ContraptionBallItem.rotateXZ(bc.getInt("DX"), bc.getInt("DZ"), rotations);
                BlockPos bp = target.offset(rotated[0], bc.getInt("DY") + yOffset, rotated[1]);
                drawBox(pose, vc, new AABB(bp).inflate(0.002), r, g, b, 0.85f);
            }
        }

        // Flushed here so the lines are drawn within this stage, before the pose is restored.
        buf.endBatch(RenderType.lines());
        pose.popPose();
    }

    // ── Utility ───────────────────────────────────────────────────────────────

    private static ItemStack ballInHand(Player p) {
        ItemStack main = p.getMainHandItem();
        // The main hand takes priority when both hands hold a ball.
        if (main.getItem() instanceof ContraptionBallItem) return main;
        ItemStack off = p.getOffhandItem();
        if (off.getItem() instanceof ContraptionBallItem) return off;
        return null;
    }

    /**
     * Draws the 12 box edges: four on the bottom, four on the top and four vertical.
     */
    private static void drawBox(PoseStack pose, VertexConsumer vc, AABB box,
                                 float r, float g, float b, float a) {
        PoseStack.Pose last = pose.last();
        float x0 = (float) box.minX, y0 = (float) box.minY, z0 = (float) box.minZ;
        float x1 = (float) box.maxX, y1 = (float) box.maxY, z1 = (float) box.maxZ;
        seg(vc, last, x0,y0,z0, x1,y0,z0, r,g,b,a);
        seg(vc, last, x1,y0,z0, x1,y0,z1, r,g,b,a);
        seg(vc, last, x1,y0,z1, x0,y0,z1, r,g,b,a);
        seg(vc, last, x0,y0,z1, x0,y0,z0, r,g,b,a);
        seg(vc, last, x0,y1,z0, x1,y1,z0, r,g,b,a);
        seg(vc, last, x1,y1,z0, x1,y1,z1, r,g,b,a);
        seg(vc, last, x1,y1,z1, x0,y1,z1, r,g,b,a);
        seg(vc, last, x0,y1,z1, x0,y1,z0, r,g,b,a);
        seg(vc, last, x0,y0,z0, x0,y1,z0, r,g,b,a);
        seg(vc, last, x1,y0,z0, x1,y1,z0, r,g,b,a);
        seg(vc, last, x1,y0,z1, x1,y1,z1, r,g,b,a);
        seg(vc, last, x0,y0,z1, x0,y1,z1, r,g,b,a);
    }

    private static void seg(VertexConsumer vc, PoseStack.Pose last,
                             float x0, float y0, float z0,
                             float x1, float y1, float z1,
                             float r, float g, float b, float a) {
        float nx = x1-x0, ny = y1-y0, nz = z1-z0;
        float len = (float)Math.sqrt(nx*nx+ny*ny+nz*nz);
        // A zero-length segment keeps a zero normal, so dividing by zero never produces NaN.
        if (len > 0) { nx/=len; ny/=len; nz/=len; }
        // The lines render type needs a normal on each vertex, given as the segment direction.
        vc.addVertex(last, x0, y0, z0).setColor(r,g,b,a).setNormal(last,nx,ny,nz);
        vc.addVertex(last, x1, y1, z1).setColor(r,g,b,a).setNormal(last,nx,ny,nz);
    }
}
