/*
 * Tells the client to drop its cached data for the Zbubble block at one position; the packet holds
 * nothing but that position.
 */
package com.quavara.network;

import com.quavara.client.ZbubbleClientData;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public record RemoveZbubblePayload(BlockPos pos) implements CustomPacketPayload {

    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("quavara", "remove_zbubble");

    public static final Type<RemoveZbubblePayload> TYPE =
            new Type<>(ID);

    public static final StreamCodec<RegistryFriendlyByteBuf, RemoveZbubblePayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, RemoveZbubblePayload::pos,
                    RemoveZbubblePayload::new
            );

    /**
     * The removal is queued onto the main game thread rather than run on the network thread that
     * decoded the packet. ZbubbleClientPayloadHandler.handleRemoveZbubble does the same work.
     */
    public static void handle(RemoveZbubblePayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> 
            ZbubbleClientData.remove(payload.pos())
        );
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
