/*
 * Registers the contraption ball item under the mod's namespace through a deferred item register.
 */
package com.yourname.contraptionball.registry;

import com.yourname.contraptionball.item.ContraptionBallItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    public static final DeferredRegister.Items ITEMS =
        DeferredRegister.createItems("contraptionball");

    /**
     * Limited to one per stack so each ball keeps its own stored blocks and rotation.
     */
    public static final DeferredItem<ContraptionBallItem> CONTRAPTION_BALL =
        ITEMS.registerItem("contraption_ball", ContraptionBallItem::new,
            new Item.Properties().stacksTo(1));
}
