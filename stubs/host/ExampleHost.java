// The example host: a stand-in for NeoForge and the game. It loads the mod as the loader does and
// prints what a player would see.
package host;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yourname.contraptionball.ContraptionBallMod;
import com.yourname.contraptionball.events.ClientEvents;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.lwjgl.glfw.GLFW;

public final class ExampleHost {
    public static final Block CASING = createBlock("andesite_casing", false);
    public static final Block DEPOT = createBlock("depot", true);
    public static final Block BEARING = createBlock("mechanical_bearing", false);

    private static Block createBlock(String name, boolean hasBlockEntity) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("create", name), new Block(hasBlockEntity));
    }

    /** Builds the buses, loads the mod and posts the start-up events; returns the game bus. */
    public static IEventBus load() throws IOException {
        IEventBus modBus = BusBuilder.builder().build();
        IEventBus gameBus = BusBuilder.builder().build();
        new ContraptionBallMod(modBus);
        gameBus.register(ClientEvents.class);
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        try (Reader reader = new InputStreamReader(
                ExampleHost.class.getResourceAsStream("/assets/contraptionball/lang/en_us.json"), StandardCharsets.UTF_8)) {
            // Fills the translation table from the mod's en_us file; in the game, the client's
            // language manager loads these files from resources.
            Component.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
        }
        return gameBus;
    }

    /** A grass floor with a contraption on it: casing, depot (with data), bearing facing north, a plank on top. */
    public static ServerLevel buildWorld() {
        ServerLevel level = new ServerLevel();
        for (int x = -4; x <= 4; x++)
            for (int z = -4; z <= 4; z++) level.setBlock(new BlockPos(x, 0, z), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        level.setBlock(new BlockPos(-1, 1, 0), Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(new BlockPos(0, 1, 0), CASING.defaultBlockState(), 3);
        level.setBlock(new BlockPos(1, 1, 0), DEPOT.defaultBlockState(), 3);
        level.getBlockEntity(new BlockPos(1, 1, 0)).data.putString("Item", "create:cogwheel");
        level.setBlock(new BlockPos(0, 2, 0), new BlockState(BEARING, Direction.NORTH), 3);
        level.setBlock(new BlockPos(0, 3, 0), Blocks.OAK_PLANKS.defaultBlockState(), 3);
        level.setBlock(new BlockPos(2, 1, 2), Blocks.OAK_PLANKS.defaultBlockState(), 3);
        return level;
    }

    /** The player right-clicks a block face with what the main hand holds. */
    public static InteractionResult use(Level level, Player player, BlockPos pos, Direction face) {
        // Calls the item's useOn directly; in the game, a right-click first passes through the
        // player's interaction code, where the clicked block can consume it before the item is
        // reached.
        return player.getMainHandItem().getItem().useOn(
            new UseOnContext(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(HitResult.Type.BLOCK, pos, face)));
    }

    /** The player presses a key, with or without shift held. */
    public static void press(IEventBus gameBus, int key, boolean shift) {
        // In these stubs Screen.hasShiftDown only reads this flag, while the game's Screen asks
        // the window whether a shift key is held.
        Screen.shiftDown = shift;
        gameBus.post(new InputEvent.Key(key, GLFW.GLFW_PRESS));
        Screen.shiftDown = false;
    }

    /** The player looks at a block face and one frame is drawn; returns the line vertices drawn. */
    public static List<float[]> render(IEventBus gameBus, BlockPos pos, Direction face) {
        Minecraft.getInstance().hitResult = new BlockHitResult(HitResult.Type.BLOCK, pos, face);
        List<float[]> drawn = Minecraft.getInstance().renderBuffers().bufferSource().drawn;
        drawn.clear();
        // Posts a single stage with an empty pose stack; the game posts every stage of each frame
        // with the camera's pose and more context.
        gameBus.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack()));
        return drawn;
    }

    /** The lines shown while the stack is hovered. */
    public static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    public static void main(String[] args) throws IOException {
        IEventBus gameBus = load();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("contraptionball:main"));
        ItemStack ball = tab.getDisplayItems().get(0);
        System.out.println("Creative tab \"" + tab.getDisplayName().getString() + "\": icon "
            + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()) + ", items "
            + tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())).toList());

        ServerLevel level = buildWorld();
        Player player = new Player();
        player.hands[0] = ball;
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().level = level;
        Minecraft.getInstance().gameRenderer.getMainCamera().position = new Vec3(0.5, 2.6, 4.5);
        System.out.println("Tooltip: " + tooltip(ball));
        printWorld("World before", level);
        showOutline("Looking at the bearing", render(gameBus, new BlockPos(0, 2, 0), Direction.UP));
        press(gameBus, GLFW.GLFW_KEY_DOWN, false);
        show("Press Down: the server stores cb_exp_0 = " + player.getPersistentData().getInt("cb_exp_0"), player, level);
        showOutline("Looking at the bearing", render(gameBus, new BlockPos(0, 2, 0), Direction.UP));
        press(gameBus, GLFW.GLFW_KEY_DOWN, true);
        show("Press Shift+Down: the server stores cb_exp_0 = " + player.getPersistentData().getInt("cb_exp_0"), player, level);
        show("Facing north, right-click the bearing: " + use(level, player, new BlockPos(0, 2, 0), Direction.UP), player, level);
        printWorld("World after the capture", level);
        System.out.println("Tooltip: " + tooltip(ball));
        for (int i = 0; i < 4; i++) {
            press(gameBus, GLFW.GLFW_KEY_TAB, false);
            show("Press Tab: the ball stores Rotation " + ball.get(DataComponents.CUSTOM_DATA).copyTag().getInt("Rotation"), player, level);
        }
        player.facing = Direction.EAST;
        showOutline("Facing east, looking at the ground beside the plank", render(gameBus, new BlockPos(2, 0, 1), Direction.UP));
        showOutline("Facing east, looking at open ground", render(gameBus, new BlockPos(0, 0, -3), Direction.UP));
        show("Facing east, right-click the ground beside the plank: " + use(level, player, new BlockPos(2, 0, 1), Direction.UP), player, level);
        show("Facing east, right-click open ground: " + use(level, player, new BlockPos(0, 0, -3), Direction.UP), player, level);
        printWorld("World after the placement", level);
    }

    private static void show(String step, Player player, Level level) {
        System.out.println(step);
        player.actionBar.forEach(line -> System.out.println("  action bar: " + line.getString()));
        player.chat.forEach(line -> System.out.println("  chat: " + line.getString()));
        level.sounds.forEach(sound -> System.out.println("  sound: " + sound.location()));
        player.actionBar.clear();
        player.chat.clear();
        level.sounds.clear();
    }

    private static void showOutline(String step, List<float[]> drawn) {
        String colour = drawn.isEmpty() ? "" : drawn.get(0)[3] > 0.5 ? ", red" : drawn.get(0)[5] > 0.5 ? ", cyan" : ", green";
        System.out.println(step + ": outline of " + drawn.size() / 24 + " boxes" + colour);
    }

    private static void printWorld(String title, Level level) {
        System.out.println(title + " (above the ground):");
        level.blocks.forEach((pos, state) -> {
            if (pos.getY() < 1) return;
            var entity = level.getBlockEntity(pos);
            System.out.println("  " + pos.getX() + "," + pos.getY() + "," + pos.getZ() + " " + BuiltInRegistries.BLOCK.getKey(state.getBlock())
                + (state.facing() == null ? "" : " facing " + state.facing().getName()) + (entity == null ? "" : " " + entity.data));
        });
    }
}
