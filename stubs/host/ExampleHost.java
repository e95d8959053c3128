// The example host: a stand-in for NeoForge and the game. It loads the mod as the loader does and
// prints what a player would see.
package host;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yourname.contraptionball.ContraptionBallMod;
import com.yourname.contraptionball.events.ClientEvents;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ExampleHost {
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
            Component.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
        }
        return gameBus;
    }

    public static void main(String[] args) throws IOException {
        IEventBus gameBus = load();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("contraptionball:main"));
        ItemStack ball = tab.getDisplayItems().get(0);
        System.out.println("Creative tab \"" + tab.getDisplayName().getString() + "\": icon "
            + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()) + ", items "
            + tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())).toList());
    }
}
