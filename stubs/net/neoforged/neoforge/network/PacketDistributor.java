// Stand-in for the host's PacketDistributor: the single-player connection encodes the payload with its
// registered codec, decodes it and hands it to the server handler with the player.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload) {
        var entry = (PayloadRegistrar.ServerHandler<CustomPacketPayload>) PayloadRegistrar.TO_SERVER.get(payload.type());
        if (entry == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        ByteBuf buffer = Unpooled.buffer();
        entry.codec().encode(buffer, payload);
        entry.handler().handle(entry.codec().decode(buffer), new IPayloadContext(Minecraft.getInstance().player));
    }
}
