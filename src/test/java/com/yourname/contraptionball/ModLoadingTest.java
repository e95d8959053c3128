/*
 * Loads the mod once through the example host, then checks three things: the ball item is
 * registered with a stack size of one, both client-to-server payload types are registered under
 * version "1", and the mod's creative tab shows its translated title, uses the ball as its icon
 * and lists the ball alone.
 */
package com.yourname.contraptionball;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.yourname.contraptionball.item.ContraptionBallItem;
import com.yourname.contraptionball.network.ContraptionRotatePayload;
import com.yourname.contraptionball.network.SelectionExpandPayload;
import com.yourname.contraptionball.registry.ModItems;
import host.ExampleHost;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @BeforeAll
    static void load() throws Exception { ExampleHost.load(); }

    @Test
    void loadingRegistersTheBallAndBothPayloadHandlers() {
        // assertInstanceOf checks the class and returns the item cast, so the stack-size check
        // runs on the registered ball itself.
        assertEquals(1, assertInstanceOf(ContraptionBallItem.class, ModItems.CONTRAPTION_BALL.get()).getMaxStackSize());
        assertEquals("1", PayloadRegistrar.TO_SERVER.get(ContraptionRotatePayload.TYPE).version());
        assertEquals("1", PayloadRegistrar.TO_SERVER.get(SelectionExpandPayload.TYPE).version());
    }

    @Test
    void creativeTabShowsTheBallUnderItsTranslatedTitle() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("contraptionball:main"));
        assertEquals("Contraption Ball", tab.getDisplayName().getString());
        assertEquals(ModItems.CONTRAPTION_BALL.get(), tab.getIconItem().getItem());
        // Comparing against a one-element list fails if the ball is missing, repeated or joined by
        // any other item.
        assertEquals(List.of(ModItems.CONTRAPTION_BALL.get()), tab.getDisplayItems().stream().map(stack -> stack.getItem()).toList());
    }
}
