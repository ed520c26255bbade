/*
 * Sets up the network channel for the block's payloads and holds the server-side helpers that send
 * them. register hooks onRegisterPayloadHandlers onto the mod bus, and that handler declares one
 * client-to-server update payload and three server-to-client payloads. On a physical client the
 * server-to-client types go to the client handler class. A dedicated server registers the same
 * three types with empty handlers, so both sides know every type. openZbubbleScreen answers one
 * player, while broadcastZbubbleUpdate and broadcastZbubbleRemove send to each player in a level.
 */
package com.quavara;

import com.quavara.block.entity.ZbubbleBlockEntity;
import com.quavara.network.OpenZbubbleScreenPayload;
import com.quavara.network.RemoveZbubblePayload;
import com.quavara.network.UpdateZbubblePayload;
import com.quavara.network.ZbubbleClientPayloadHandler;
import com.quavara.network.ZoneHudPayload;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registra los payloads de red y envía paquetes de zbubble a los jugadores.
 */
public class ModPayloads {
    private ModPayloads() {}

    public static void register(IEventBus modEventBus) {
        // This only adds the listener, and payloads are declared later when the bus fires
        // RegisterPayloadHandlersEvent. So this must run before that event is posted.
        modEventBus.addListener(ModPayloads::onRegisterPayloadHandlers);
    }

    private static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // "1" is the channel version. Both ends register under the same version for their payload
        // sets to match.
        PayloadRegistrar registrar = event.registrar("1");

        // cliente → servidor
        registrar.playToServer(
                UpdateZbubblePayload.TYPE,
                UpdateZbubblePayload.STREAM_CODEC,
                (payload, ctx) -> UpdateZbubblePayload.handle(payload, ctx));

        // servidor → cliente (handlers reales solo en el cliente físico)
        if (FMLEnvironment.dist == Dist.CLIENT) {
            registrar.playToClient(
                    OpenZbubbleScreenPayload.TYPE,
                    OpenZbubbleScreenPayload.STREAM_CODEC,
                    ZbubbleClientPayloadHandler::handleOpenZbubbleScreen);
            registrar.playToClient(
                    ZoneHudPayload.TYPE,
                    ZoneHudPayload.STREAM_CODEC,
                    ZbubbleClientPayloadHandler::handleZoneHud);
            registrar.playToClient(
                    RemoveZbubblePayload.TYPE,
                    RemoveZbubblePayload.STREAM_CODEC,
                    ZbubbleClientPayloadHandler::handleRemoveZbubble);
        } else {
            // This branch never references the client handler class. The three types are still
            // registered so the server can encode and send them.
            registrar.playToClient(
                    OpenZbubbleScreenPayload.TYPE,
                    OpenZbubbleScreenPayload.STREAM_CODEC,
                    (payload, ctx) -> {});
            registrar.playToClient(
                    ZoneHudPayload.TYPE,
                    ZoneHudPayload.STREAM_CODEC,
                    (payload, ctx) -> {});
            registrar.playToClient(
                    RemoveZbubblePayload.TYPE,
                    RemoveZbubblePayload.STREAM_CODEC,
                    (payload, ctx) -> {});
        }
    }

    public static void openZbubbleScreen(ServerPlayer player,
                                         BlockPos pos, ZbubbleBlockEntity be) {
        // The trailing true is the only field that differs from the copy built in
        // broadcastZbubbleUpdate, which passes false.
        OpenZbubbleScreenPayload payload = new OpenZbubbleScreenPayload(
                pos, be.getSizeX(), be.getSizeY(), be.getSizeZ(), be.isEnabled(), true);
        PacketDistributor.sendToPlayer(player, payload);
    }

    /** Broadcast block entity update (size/enabled) to all players in the level. */
    public static void broadcastZbubbleUpdate(ServerLevel level, ZbubbleBlockEntity be) {
        OpenZbubbleScreenPayload payload = new OpenZbubbleScreenPayload(
                be.getBlockPos(), be.getSizeX(), be.getSizeY(), be.getSizeZ(), be.isEnabled(), false);
        // Goes to every player in the level, whatever their distance from the block.
        for (ServerPlayer player : level.players()) {
            PacketDistributor.sendToPlayer(player, payload);
        }
        // Forzar actualización del bloque en los clientes
        level.sendBlockUpdated(
                be.getBlockPos(),
                level.getBlockState(be.getBlockPos()),
                level.getBlockState(be.getBlockPos()),
                3
        );
    }

    /** Broadcast block entity removal to all players in the level. */
    public static void broadcastZbubbleRemove(ServerLevel level,
                                               BlockPos pos) {
        RemoveZbubblePayload payload = new RemoveZbubblePayload(pos);
        // Each player in the level receives just the position, with no size or flag.
        for (ServerPlayer player : level.players()) {
            PacketDistributor.sendToPlayer(player, payload);
        }
    }
}
