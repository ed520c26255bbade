/*
 * Carries a client's requested settings for one Zbubble block to the server: its position, three
 * sizes and an enabled flag. The handler checks the sender and the block, clamps each size, and
 * passes the values to the block entity's applyConfig.
 */
package com.quavara.network;

import com.quavara.block.entity.ZbubbleBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public record UpdateZbubblePayload(
        BlockPos pos,
        int sizeX,
        int sizeY,
        int sizeZ,
        boolean enabled
) implements CustomPacketPayload {

    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("quavara", "update_zbubble");

    public static final Type<UpdateZbubblePayload> TYPE =
            new Type<>(ID);

    /**
     * Encoded as the position, three variable-length ints and a boolean, in this order at both
     * ends.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UpdateZbubblePayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, UpdateZbubblePayload::pos,
                    ByteBufCodecs.VAR_INT, UpdateZbubblePayload::sizeX,
                    ByteBufCodecs.VAR_INT, UpdateZbubblePayload::sizeY,
                    ByteBufCodecs.VAR_INT, UpdateZbubblePayload::sizeZ,
                    ByteBufCodecs.BOOL, UpdateZbubblePayload::enabled,
                    UpdateZbubblePayload::new
            );

    public static void handle(UpdateZbubblePayload payload, IPayloadContext ctx) {
        // The checks run on the main server thread, where the player's level and its block
        // entities are read; any failed check drops the request without a reply.
        ctx.enqueueWork(() -> {
            // A packet received on the client side is ignored, so only the server applies changes.
            if (!ctx.flow().getReceptionSide().isServer()) return;

            if (!(ctx.player() instanceof ServerPlayer player)) return;

            if (!(player.level() instanceof ServerLevel serverLevel)) return;
            // Only a player within reach of the block may change it, so no far chunk is loaded.
            if (!player.canInteractWithBlock(payload.pos(), 4.0)) return;

            // Nothing happens when the position holds no Zbubble block entity, for example after
            // the block has been broken.
            if (!(serverLevel.getBlockEntity(payload.pos()) instanceof ZbubbleBlockEntity be)) return;

            // The screen's limits.
            be.applyConfig(serverLevel, Math.max(8, Math.min(512, payload.sizeX())),
                    Math.max(8, Math.min(512, payload.sizeY())), Math.max(8, Math.min(512, payload.sizeZ())),
                    payload.enabled());
        });
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
