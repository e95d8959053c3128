/*
 * Registers the mod's two client-to-server payloads and applies them on the server. The rotate
 * request turns a held contraption ball by one quarter step, stored in the item's custom data. The
 * expand request adjusts one of six per-player selection margins, kept in the player's persistent
 * data under keys cb_exp_0 to cb_exp_5. getExpansions reads those same keys back. Both handlers
 * queue their edits onto the main thread rather than changing game state on the network thread.
 */
package com.yourname.contraptionball.network;

import com.yourname.contraptionball.item.ContraptionBallItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModNetwork {

    public static void register(RegisterPayloadHandlersEvent event) {
        // Both ends must register the same version string for these payloads to be accepted.
        final PayloadRegistrar reg = event.registrar("1");
        reg.playToServer(ContraptionRotatePayload.TYPE,
            ContraptionRotatePayload.STREAM_CODEC, ModNetwork::handleRotate);
        reg.playToServer(SelectionExpandPayload.TYPE,
            SelectionExpandPayload.STREAM_CODEC, ModNetwork::handleExpand);
    }

    private static void handleRotate(ContraptionRotatePayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            // Hands are checked main hand first, then off hand, so if both hold a filled ball only
            // the main-hand one turns.
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stack = player.getItemInHand(hand);
                if (stack.getItem() instanceof ContraptionBallItem) {
                    CustomData data = stack.get(DataComponents.CUSTOM_DATA);
                    // A ball with no stored Blocks is left alone, since there is nothing to
                    // rotate.
                    if (data != null && data.copyTag().contains("Blocks")) {
                        CompoundTag tag = data.copyTag();
                        // Wraps through four states: a stored 3 becomes 0, and a missing value
                        // reads as 0 and becomes 1.
                        tag.putInt("Rotation", (tag.getInt("Rotation") + 1) % 4);
                        // copyTag gave a detached copy, so the edited tag must be written back as
                        // new custom data for the change to stick.
                        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
                        break;
                    }
                }
            }
        });
    }

    private static void handleExpand(SelectionExpandPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Ordinals outside 0 to 5 are dropped, so a client cannot create keys beyond the six
            // directions.
            if (payload.dirOrdinal() < 0 || payload.dirOrdinal() > 5) return;
            Player player = ctx.player();
            CompoundTag pd = player.getPersistentData();
            String key = "cb_exp_" + payload.dirOrdinal();
            int current = pd.getInt(key);
            // Clamps to 0..16 whatever the sign or size of delta: current 15 with delta 3 gives
            // 16, and current 2 with delta -5 gives 0.
            int next = Math.max(0, Math.min(16, current + payload.delta()));
            pd.putInt(key, next);
        });
    }

    /**
     * Returns the 6-directional expansion values stored on a player.
     */
    public static int[] getExpansions(Player player) {
        // Directions never expanded have no key and read as 0.
        CompoundTag pd = player.getPersistentData();
        int[] exp = new int[6];
        for (int i = 0; i < 6; i++) exp[i] = pd.getInt("cb_exp_" + i);
        return exp;
    }
}
