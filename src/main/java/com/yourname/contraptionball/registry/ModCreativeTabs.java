/*
 * Defines the mod's creative inventory tab holding the contraption ball. The register must be
 * attached to the mod event bus for the tab to exist.
 */
package com.yourname.contraptionball.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {

    /**
     * Deferred, so the tab is only built once the game fills the creative tab registry.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "contraptionball");

    /**
     * Icon and contents look up the item lazily through its holder, so the item must already be
     * registered before the tab is first shown.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register("main",
        () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.contraptionball.main"))
            .icon(() -> new ItemStack(ModItems.CONTRAPTION_BALL.get()))
            .displayItems((params, output) -> output.accept(ModItems.CONTRAPTION_BALL.get()))
            .build()
    );
}
