/*
 * Carries the zone HUD state from the server to one player: whether they are inside a zone, the
 * offset in whole blocks from that zone's centre on each axis, and the straight-line distance.
 */
package com.quavara.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public record ZoneHudPayload(
        boolean inZone,
        int distX,
        int distY,
        int distZ,
        double distTotal
) implements CustomPacketPayload {

    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("quavara", "zone_hud");

    public static final Type<ZoneHudPayload> TYPE =
            new Type<>(ID);

    /**
     * Encoded as a boolean, three variable-length ints and a double, in this order. The tracker
     * sends zero for every number when the player is outside.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ZoneHudPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL,   ZoneHudPayload::inZone,
                    ByteBufCodecs.VAR_INT,ZoneHudPayload::distX,
                    ByteBufCodecs.VAR_INT,ZoneHudPayload::distY,
                    ByteBufCodecs.VAR_INT,ZoneHudPayload::distZ,
                    ByteBufCodecs.DOUBLE, ZoneHudPayload::distTotal,
                    ZoneHudPayload::new
            );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
