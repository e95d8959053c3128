/*
 * Drives the mod's client key and render handlers through the example host's game bus, with a
 * freshly built world and a player holding an empty ball before each test. Presses go through the
 * host's press. Results are read from the action bar, the ball's custom data, the expansion counts
 * ModNetwork returns for the player, and the vertices one frame leaves in the shared buffer
 * source.
 */
package com.yourname.contraptionball.events;

import static host.ExampleHost.use;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_DOWN;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_TAB;
import static org.lwjgl.glfw.GLFW.GLFW_RELEASE;

import com.mojang.blaze3d.vertex.PoseStack;
import com.yourname.contraptionball.network.ModNetwork;
import com.yourname.contraptionball.network.SelectionExpandPayload;
import com.yourname.contraptionball.registry.ModItems;
import host.ExampleHost;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientEventsTest {
    private static final BlockPos BEARING = new BlockPos(0, 2, 0);
    private static IEventBus gameBus;
    /**
     * The client singleton is shared by every test, so scene resets its player, level, screen and
     * camera each time.
     */
    private final Minecraft mc = Minecraft.getInstance();
    private ServerLevel level;
    private Player player;

    @BeforeAll
    static void load() throws Exception { gameBus = ExampleHost.load(); }

    @BeforeEach
    void scene() {
        level = ExampleHost.buildWorld();
        player = new Player();
        player.hands[0] = new ItemStack(ModItems.CONTRAPTION_BALL.get());
        mc.player = player;
        mc.level = level;
        mc.screen = null;
        mc.gameRenderer.getMainCamera().position = new Vec3(0.5, 2.6, 4.5);
    }

    private void press(int key, boolean shift) { ExampleHost.press(gameBus, key, shift); }

    /**
     * Reads index size - 1, so it throws when nothing has been shown on the action bar yet.
     */
    private String lastActionBar() { return player.actionBar.get(player.actionBar.size() - 1).getString(); }

    private int storedRotation() { return player.getMainHandItem().get(DataComponents.CUSTOM_DATA).copyTag().getInt("Rotation"); }

    /** Looks at a block face, draws one frame and returns the cells of the boxes drawn, in world coordinates. */
    private Set<BlockPos> outline(BlockPos pos, Direction face) {
        Vec3 camera = mc.gameRenderer.getMainCamera().getPosition();
        List<float[]> drawn = ExampleHost.render(gameBus, pos, face);
        Set<BlockPos> cells = new LinkedHashSet<>();
        // Each box is taken as 24 vertices, twelve edges of two ends, and only its first vertex is
        // read. For example, a first vertex of (-0.5, -0.6, -4.5) with the camera at (0.5, 2.6,
        // 4.5) rounds to (0, 2, 0), the bearing.
        for (int i = 0; i < drawn.size(); i += 24) {
            float[] corner = drawn.get(i);
            cells.add(new BlockPos((int) Math.round(corner[0] + camera.x), (int) Math.round(corner[1] + camera.y),
                (int) Math.round(corner[2] + camera.z)));
        }
        return cells;
    }

    /**
     * Vertex arrays hold x, y, z, red, green, blue and alpha, so 3 to 6 is the first drawn
     * vertex's colour; the list lasts until the next render clears it.
     */
    private float[] colour() { return Arrays.copyOfRange(mc.renderBuffers().bufferSource().drawn.get(0), 3, 6); }

    @Test
    void tabRotatesTheFullBallOnTheServer() {
        use(level, player, BEARING, Direction.UP);
        for (int turn = 1; turn <= 4; turn++) {
            press(GLFW_KEY_TAB, false);
            // turn % 4 * 90 gives 90, 180, 270 and then 0, so the fourth press wraps back to 0°.
            assertEquals("Rotation: " + turn % 4 * 90 + "°", lastActionBar());
            assertEquals(turn % 4, storedRotation());
        }
    }

    @Test
    void arrowsGrowAndShrinkTheFacesOfTheNextCapture() {
        press(GLFW_KEY_LEFT, false);
        assertEquals("▲ WEST  +1  (Shift to shrink)", lastActionBar());
        // Two shrinks from +1 end at +0, not -1, so a face count stays at zero or more.
        press(GLFW_KEY_LEFT, true);
        press(GLFW_KEY_LEFT, true);
        assertEquals("▼ WEST  +0  (Shift to shrink)", lastActionBar());
        press(GLFW_KEY_DOWN, false);
        // Indices follow Direction order, DOWN 0 through EAST 5: Down grew DOWN to 1, and WEST is
        // back at 0.
        assertArrayEquals(new int[] {1, 0, 0, 0, 0, 0}, ModNetwork.getExpansions(player));
        use(level, player, BEARING, Direction.UP);
        // A plain capture takes 4 blocks; growing DOWN by one adds the grass under the casing and
        // depot, giving 6.
        assertEquals("Captured 6 blocks!", player.chat.get(0).getString());
        // Arrow keys act only while the ball is empty, so a fresh ball is put in hand before
        // shrinking.
        player.hands[0] = new ItemStack(ModItems.CONTRAPTION_BALL.get());
        press(GLFW_KEY_DOWN, true);
        assertEquals(0, ModNetwork.getExpansions(player)[0]);
        // Face index 6 lies past the six faces, so nothing may be stored for it.
        PacketDistributor.sendToServer(new SelectionExpandPayload(6, 1));
        assertFalse(player.getPersistentData().contains("cb_exp_6"), "only the six faces are stored");
    }

    @Test
    void keysAreIgnoredWithAScreenOpenOnReleaseAndInTheWrongMode() {
        // Tab with an empty ball, Left with a full one, a Tab release and a Tab press under an
        // open screen must all leave no trace.
        press(GLFW_KEY_TAB, false);
        use(level, player, BEARING, Direction.UP);
        press(GLFW_KEY_LEFT, false);
        gameBus.post(new InputEvent.Key(GLFW_KEY_TAB, GLFW_RELEASE));
        mc.screen = new Screen();
        press(GLFW_KEY_TAB, false);
        assertTrue(player.actionBar.isEmpty());
        assertEquals(0, storedRotation());
        assertEquals(0, ModNetwork.getExpansions(player)[4]);
    }

    @Test
    void previewOfTheNextBallTurnsAsItsPlacementDoes() {
        use(level, player, BEARING, Direction.UP);
        press(GLFW_KEY_TAB, false);
        // Places the turned ball on open ground, then captures it again from its new bearing at
        // (0, 2, -3), so the previewed ball is a recapture.
        use(level, player, new BlockPos(0, 0, -3), Direction.UP);
        use(level, player, new BlockPos(0, 2, -3), Direction.UP);
        Set<BlockPos> preview = outline(new BlockPos(0, 0, 3), Direction.UP);
        use(level, player, new BlockPos(0, 0, 3), Direction.UP);
        // Each of the four preview cells is filled after the placement, so the preview matched
        // where the blocks went.
        assertEquals(4, preview.size());
        preview.forEach(pos -> assertFalse(level.getBlockState(pos).isAir(), pos::toString));
        assertArrayEquals(new float[] {0.1f, 0.9f, 0.3f}, colour());
        use(level, player, new BlockPos(0, 2, 3), Direction.UP);
        press(GLFW_KEY_TAB, false);
        // The recapture started the rotation from 0 again, so one Tab reads 90°.
        assertEquals("Rotation: 90°", lastActionBar());
    }

    @Test
    void emptyBallOutlinesWhatACaptureWouldTakeInCyan() {
        // Looking at grass with an empty ball draws nothing; at the bearing, the stone and the
        // loose plank stay out of the cyan outline.
        assertEquals(Set.of(), outline(new BlockPos(0, 0, 0), Direction.UP));
        assertEquals(Set.of(new BlockPos(0, 1, 0), new BlockPos(1, 1, 0), BEARING, new BlockPos(0, 3, 0)), outline(BEARING, Direction.UP));
        assertArrayEquals(new float[] {0.1f, 0.8f, 1.0f}, colour());
        press(GLFW_KEY_DOWN, false);
        assertEquals(6, outline(BEARING, Direction.UP).size());
        press(GLFW_KEY_DOWN, true);
    }

    @Test
    void fullBallOutlineTurnsWithThePlayerAndIsRedWhereACellIsTaken() {
        use(level, player, BEARING, Direction.UP);
        player.facing = Direction.EAST;
        // Captured facing north and previewed facing east, the depot's x and z offset (1, 0) turns
        // to (0, 1), putting it at (0, 1, -2).
        assertEquals(Set.of(new BlockPos(0, 1, -3), new BlockPos(0, 1, -2), new BlockPos(0, 2, -3), new BlockPos(0, 3, -3)),
            outline(new BlockPos(0, 0, -3), Direction.UP));
        // From (2, 0, 1) the turned depot would land on the loose plank at (2, 1, 2), so the
        // outline is red.
        outline(new BlockPos(2, 0, 1), Direction.UP);
        assertArrayEquals(new float[] {1.0f, 0.1f, 0.1f}, colour());
    }

    @Test
    void nothingIsDrawnAtOtherStagesOnAMissOrWithoutABall() {
        outline(BEARING, Direction.UP);
        List<float[]> drawn = mc.renderBuffers().bufferSource().drawn;
        drawn.clear();
        gameBus.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, new PoseStack()));
        mc.hitResult = new BlockHitResult(HitResult.Type.MISS, BEARING, Direction.UP);
        gameBus.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack()));
        assertTrue(drawn.isEmpty());
        player.hands[0] = ItemStack.EMPTY;
        assertEquals(Set.of(), outline(BEARING, Direction.UP));
    }

    @Test
    void tooltipTellsWhatTheBallHolds() {
        assertEquals(List.of("Right-click any Create block to capture", "↑/↓ to grow/shrink selection"),
            ExampleHost.tooltip(player.getMainHandItem()));
        use(level, player, BEARING, Direction.UP);
        press(GLFW_KEY_TAB, false);
        assertEquals(List.of("Storing 4 blocks  ·  manual rotation 90°", "Right-click surface to place  ·  Tab to rotate 90°"),
            ExampleHost.tooltip(player.getMainHandItem()));
    }
}
