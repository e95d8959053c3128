/*
 * Sent from client to server to grow or shrink the selection on one side, naming the side by index
 * 0 to 5 and the signed change to apply; the server clamps the result.
 */
package com.yourname.contraptionball.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SelectionExpandPayload(int dirOrdinal, int delta) implements CustomPacketPayload {
    public static final Type<SelectionExpandPayload> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("contraptionball", "expand"));
    /**
     * Writes dirOrdinal then delta as two plain ints and reads them back in that order into the
     * constructor, so any new field must keep the writer and reader in step.
     */
    public static final StreamCodec<ByteBuf, SelectionExpandPayload> STREAM_CODEC =
        StreamCodec.composite(
            ByteBufCodecs.INT, SelectionExpandPayload::dirOrdinal,
            ByteBufCodecs.INT, SelectionExpandPayload::delta,
            SelectionExpandPayload::new
        );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
