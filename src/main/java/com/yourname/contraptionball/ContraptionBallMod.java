/*
 * Entry point for the mod: the constructor receives the mod event bus, hooks the item and
 * creative-tab registers onto it, subscribes the network setup, and logs once.
 */
package com.yourname.contraptionball;

import com.mojang.logging.LogUtils;
import com.yourname.contraptionball.network.ModNetwork;
import com.yourname.contraptionball.registry.ModCreativeTabs;
import com.yourname.contraptionball.registry.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod("contraptionball")
public class ContraptionBallMod {

    public static final String MOD_ID = "contraptionball";
    private static final Logger LOGGER = LogUtils.getLogger();

    public ContraptionBallMod(IEventBus modEventBus) {
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);
        // This only subscribes the listener; ModNetwork.register runs later, when the bus posts
        // its event.
        modEventBus.addListener(ModNetwork::register);

        LOGGER.info("Contraption Ball loaded!");
    }
}
