/*
 * Carries no fields and serves as a bare client-to-server request to turn a held contraption ball
 * by a quarter step; the server handler registered in ModNetwork does the work.
 */
package com.yourname.contraptionball.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ContraptionRotatePayload() implements CustomPacketPayload {
    public static final Type<ContraptionRotatePayload> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("contraptionball", "rotate"));
    /**
     * Because the record has no fields, the unit codec writes no bytes and decodes to the single
     * instance built here.
     */
    public static final StreamCodec<ByteBuf, ContraptionRotatePayload> STREAM_CODEC =
        StreamCodec.unit(new ContraptionRotatePayload());

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
