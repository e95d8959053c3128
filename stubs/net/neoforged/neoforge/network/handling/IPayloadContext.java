// Stand-in for the host's IPayloadContext: the sending player; work runs at once on the one thread.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public record IPayloadContext(Player player) {
    public void enqueueWork(Runnable work) { work.run(); }
}
