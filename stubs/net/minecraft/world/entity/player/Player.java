// Stand-in for the host's Player: hands, horizontal facing, persistent data and the messages shown.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * Messages only go into the chat and actionBar lists, and facing is a plain field starting at
 * north.
 */
public class Player {
    public final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    public Direction facing = Direction.NORTH;
    public final List<Component> chat = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();
    private final CompoundTag persistentData = new CompoundTag();

    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }

    public ItemStack getMainHandItem() { return hands[0]; }

    public ItemStack getOffhandItem() { return hands[1]; }

    public Direction getDirection() { return facing; }

    public CompoundTag getPersistentData() { return persistentData; }

    public void sendSystemMessage(Component message) { chat.add(message); }

    public void displayClientMessage(Component message, boolean onActionBar) {
        (onActionBar ? actionBar : chat).add(message);
    }
}
