// Stand-in for the host's PayloadRegistrar: records the codec and server handler of each payload type.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Stores each server-bound payload's version, codec and handler in one static map, where a
 * repeated type overwrites the earlier entry.
 */
public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, ServerHandler<?>> TO_SERVER = new HashMap<>();
    private final String version;

    public PayloadRegistrar(String version) { this.version = version; }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type, new ServerHandler<>(version, codec, handler));
        return this;
    }

    public record ServerHandler<T>(String version, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {}
}
