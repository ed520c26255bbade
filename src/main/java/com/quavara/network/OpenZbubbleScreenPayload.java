/*
 * Carries a Zbubble block's position, its three sizes and its enabled flag to the client. The
 * client handler always caches these values and opens the configuration screen with them only when
 * openScreen is true.
 */
package com.quavara.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public record OpenZbubbleScreenPayload(
        BlockPos pos,
        int sizeX,
        int sizeY,
        int sizeZ,
        boolean enabled,
        boolean openScreen
) implements CustomPacketPayload {

    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("quavara", "zbubble_data");

    public static final Type<OpenZbubbleScreenPayload> TYPE =
            new Type<>(ID);

    /**
     * Fields are written and read in this order: the position, three variable-length ints, then
     * two booleans. Changing the order or the types changes the wire format at both ends.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenZbubbleScreenPayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, OpenZbubbleScreenPayload::pos,
                    ByteBufCodecs.VAR_INT, OpenZbubbleScreenPayload::sizeX,
                    ByteBufCodecs.VAR_INT, OpenZbubbleScreenPayload::sizeY,
                    ByteBufCodecs.VAR_INT, OpenZbubbleScreenPayload::sizeZ,
                    ByteBufCodecs.BOOL, OpenZbubbleScreenPayload::enabled,
                    ByteBufCodecs.BOOL, OpenZbubbleScreenPayload::openScreen,
                    OpenZbubbleScreenPayload::new
            );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
