/*
 * Once every 20 server ticks, checks each player in each level against the enabled zones from the
 * registry and picks the nearest zone whose ellipsoid contains the player. A per-player flag holds
 * the last result, so the enter and leave messages appear only on a change. A HUD payload goes out
 * at every check, holding either the offsets to the chosen zone's centre or all zeros.
 */
package com.quavara.event;

import com.quavara.block.entity.ZbubbleBlockEntity;
import com.quavara.network.ZoneHudPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "quavara", bus = EventBusSubscriber.Bus.GAME)
public class ZoneTracker {

    /**
     * Holds each player's last in-or-out state by UUID; a player with no entry counts as outside,
     * so a first check that finds them outside sends no leave message.
     */
    private static final Map<UUID, Boolean> WAS_INSIDE = new HashMap<>();

    private static int tickCounter = 0;

    private ZoneTracker() {}

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        tickCounter++;
        // One counter serves all levels and is reset on its 20th tick, so checks run on ticks 20,
        // 40, 60 and so on.
        if (tickCounter < 20) return; // 20 ticks = 1 segundo
        tickCounter = 0;

        MinecraftServer server = event.getServer();
        if (server == null) return;

        for (ServerLevel level : server.getAllLevels()) {
            for (ServerPlayer player : level.players()) {
                if (player.isRemoved()) continue;
                checkPlayer(level, player);
            }
        }
    }

private static void checkPlayer(ServerLevel level, ServerPlayer player) {
    ZbubbleBlockEntity best = null;       
    double bestDistSq = Double.MAX_VALUE; 
    double bestDistX = 0, bestDistY = 0, bestDistZ = 0; 

    double px = player.getX();
    double py = player.getY();
    double pz = player.getZ();

    for (ZbubbleBlockEntity zb : ServerZoneRegistry.getZones(level)) {
        if (!zb.isEnabled()) continue;

        BlockPos c = zb.getBlockPos();
        double cx = c.getX() + 0.5;
        double cy = c.getY() + 0.5;
        double cz = c.getZ() + 0.5;

        double rx = zb.getSizeX() / 2.0;
        double ry = zb.getSizeY() / 2.0;
        double rz = zb.getSizeZ() / 2.0;

        double dx = Math.abs(px - cx);
        double dy = Math.abs(py - cy);
        double dz = Math.abs(pz - cz);

        // Each offset is divided by the half-size on its axis, which makes the zone an ellipsoid
        // around the block centre. For sizes 16, 8, 16 and a player 4 east and 2 above the centre,
        // 0.25 + 0.25 = 0.5 is at most 1, so the player is inside.
        double normX = dx / rx;
        double normY = dy / ry;
        double normZ = dz / rz;
        boolean inside = (normX * normX + normY * normY + normZ * normZ) <= 1.0;

        if (inside) {
            double sx = px - cx;
            double sy = py - cy;
            double sz = pz - cz;
            double d = sx * sx + sy * sy + sz * sz;
            // Among the zones that contain the player, the one with the smallest squared distance
            // to its centre wins; its signed offsets are kept for the HUD.
            if (d < bestDistSq) {
                bestDistSq = d;
                best = zb;
                bestDistX = sx;
                bestDistY = sy;
                bestDistZ = sz;
            }
        }
    }

    boolean inside = best != null;
    UUID uuid = player.getUUID();
    Boolean was = WAS_INSIDE.get(uuid);

    if (inside && !Boolean.TRUE.equals(was)) {
        player.displayClientMessage(Component.literal("§bEntraste a la zona activa"), true);
    } else if (!inside && Boolean.TRUE.equals(was)) {
        player.displayClientMessage(Component.literal("§7Saliste de la zona activa"), true);
    }

    if (inside) {
        WAS_INSIDE.put(uuid, true);
        // The offsets and the total are rounded to whole blocks, so a total of 5.6 becomes 6 and
        // is sent as 6.0.
        int distTotal = (int) Math.round(Math.sqrt(bestDistSq));
        PacketDistributor.sendToPlayer(player, new ZoneHudPayload(
            true,
            (int) Math.round(bestDistX),
            (int) Math.round(bestDistY),
            (int) Math.round(bestDistZ),
                distTotal
        ));
    } else {
        WAS_INSIDE.put(uuid, false);
        PacketDistributor.sendToPlayer(player, new ZoneHudPayload(false, 0, 0, 0, 0.0));
    }
}
}
