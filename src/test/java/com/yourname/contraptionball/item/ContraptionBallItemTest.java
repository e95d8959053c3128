/*
 * Exercises the ball's right-click on the example host's world: a capture from the bearing, a
 * placement turned to the player's facing that restores block entity data, a blocked placement,
 * the pass and client-side cases, the grown selection box with its 512 cap, and the turn
 * arithmetic. Each test starts from a fresh world and a player holding an empty ball. Results are
 * read from the world's block map, the ball's custom data, chat lines, sounds and drops.
 */
package com.yourname.contraptionball.item;

import static host.ExampleHost.use;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.contraptionball.registry.ModItems;
import host.ExampleHost;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ContraptionBallItemTest {
    private static final BlockPos BEARING = new BlockPos(0, 2, 0);
    private ServerLevel level;
    private Player player;

    @BeforeAll
    static void load() throws Exception { ExampleHost.load(); }

    @BeforeEach
    void scene() {
        level = ExampleHost.buildWorld();
        player = new Player();
        player.hands[0] = new ItemStack(ModItems.CONTRAPTION_BALL.get());
    }

    private ItemStack ball() { return player.getMainHandItem(); }

    @Test
    void captureTakesTheContraptionAndWhatIsFixedToItButNotTheGround() {
        assertEquals(InteractionResult.SUCCESS, use(level, player, BEARING, Direction.UP));
        // Only the stone beside the casing and the loose plank remain above the floor, since
        // neither is fixed to the contraption.
        assertEquals(List.of(new BlockPos(-1, 1, 0), new BlockPos(2, 1, 2)),
            level.blocks.keySet().stream().filter(pos -> pos.getY() > 0).toList());
        // 83 is the 81 grass blocks of the 9 by 9 floor plus those two.
        assertEquals(83, level.blocks.size(), "the grass floor stays");
        var tag = ball().get(DataComponents.CUSTOM_DATA).copyTag();
        assertEquals(4, tag.getList("Blocks", Tag.TAG_COMPOUND).size());
        assertEquals("north", tag.getString("CaptureFacing"));
        assertEquals(List.of(SoundEvents.SLIME_SQUISH_SMALL), level.sounds);
        assertEquals("Captured 4 blocks!", player.chat.get(0).getString());
        // The depot's stored item travels in the captured data and comes back on placement.
        assertEquals(List.of(), level.drops, "the depot's saved item is not dropped too");
    }

    @Test
    void placementTurnsWithThePlayerAndBringsBlockEntityDataBack() {
        use(level, player, BEARING, Direction.UP);
        player.facing = Direction.EAST;
        assertEquals(InteractionResult.SUCCESS, use(level, player, new BlockPos(0, 0, -3), Direction.UP));
        // One clockwise turn, from the capture facing north to east, turns the bearing to face
        // east.
        assertEquals(new BlockState(ExampleHost.BEARING, Direction.EAST), level.getBlockState(new BlockPos(0, 2, -3)));
        assertTrue(level.getBlockState(new BlockPos(0, 1, -3)).is(ExampleHost.CASING));
        // The depot's x and z offset (1, 0) becomes (0, 1), so it lands at (0, 1, -2) with its
        // item.
        assertEquals("create:cogwheel", level.getBlockEntity(new BlockPos(0, 1, -2)).data.getString("Item"));
        assertTrue(level.getBlockState(new BlockPos(0, 3, -3)).is(Blocks.OAK_PLANKS));
        assertEquals(null, ball().get(DataComponents.CUSTOM_DATA));
        assertEquals("Placed 4 blocks!", player.chat.get(1).getString());
    }

    @Test
    void blockedPlacementChangesNothing() {
        use(level, player, BEARING, Direction.UP);
        player.facing = Direction.EAST;
        // A snapshot of every block shows the failed placement changed none, and the ball still
        // holds 4.
        Map<BlockPos, BlockState> before = Map.copyOf(level.blocks);
        assertEquals(InteractionResult.FAIL, use(level, player, new BlockPos(2, 0, 1), Direction.UP));
        assertEquals(before, level.blocks);
        assertEquals(4, ball().get(DataComponents.CUSTOM_DATA).copyTag().getList("Blocks", Tag.TAG_COMPOUND).size());
        assertEquals("⚠ Blocked — clear the area first!", player.chat.get(1).getString());
    }

    @Test
    void otherBlocksPassAndTheClientSideChangesNothing() {
        assertEquals(InteractionResult.PASS, use(level, player, new BlockPos(0, 0, 0), Direction.UP));
        // A client-side level answers SUCCESS but must not capture, so the bearing stays and the
        // ball stays empty.
        Level client = new Level(true);
        client.setBlock(BEARING, ExampleHost.BEARING.defaultBlockState(), 3);
        assertEquals(InteractionResult.SUCCESS, use(client, player, BEARING, Direction.UP));
        assertEquals(ExampleHost.BEARING, client.getBlockState(BEARING).getBlock());
        assertEquals(null, ball().get(DataComponents.CUSTOM_DATA));
    }

    @Test
    void grownBoxTakesEveryBreakableBlockInItAndSelectionStopsAt512() {
        // Growing DOWN by one adds the two grass cells under the casing and depot to the 4 blocks,
        // making 6.
        assertEquals(6, ContraptionBallItem.collectSelection(level, BEARING, new int[] {1, 0, 0, 0, 0, 0}, 512).size());
        level.setBlock(new BlockPos(0, 0, 0), Blocks.BEDROCK.defaultBlockState(), 3);
        // Sets the stored DOWN expansion directly, under the key the host's demo shows the Down
        // arrow writing.
        player.getPersistentData().putInt("cb_exp_0", 1);
        use(level, player, BEARING, Direction.UP);
        // Bedrock inside the grown box stays while the grass beside it is taken, so unbreakable
        // blocks are skipped.
        assertEquals(Blocks.BEDROCK, level.getBlockState(new BlockPos(0, 0, 0)).getBlock());
        assertEquals(Blocks.AIR, level.getBlockState(new BlockPos(1, 0, 0)).getBlock());
        // 600 connected casings in a row give only 512, the limit passed in.
        for (int x = 0; x < 600; x++) level.setBlock(new BlockPos(x, 10, 0), ExampleHost.CASING.defaultBlockState(), 3);
        assertEquals(512, ContraptionBallItem.collectSelection(level, new BlockPos(0, 10, 0), new int[6], 512).size());
    }

    @Test
    void turnsCountClockwiseQuarterTurnsFromCaptureToPlacementFacing() {
        // North to east is one clockwise quarter turn; east to north needs three.
        assertEquals(1, ContraptionBallItem.computeRotations(Direction.NORTH, Direction.EAST));
        assertEquals(3, ContraptionBallItem.computeRotations(Direction.EAST, Direction.NORTH));
        // One turn maps (1, 0) to (0, 1); two turns map (1, 2) to (-1, -2).
        assertArrayEquals(new int[] {0, 1}, ContraptionBallItem.rotateXZ(1, 0, 1));
        assertArrayEquals(new int[] {-1, -2}, ContraptionBallItem.rotateXZ(1, 2, 2));
        // Three clockwise quarter turns equal one counter-clockwise quarter turn.
        assertEquals(Rotation.COUNTERCLOCKWISE_90, ContraptionBallItem.mcRotation(3));
    }
}
