/*
 * Client-side handlers for the Zbubble payloads, each queuing its work onto the main client
 * thread. Screen data goes into the client cache, HUD values go into the HUD state, and removals
 * take entries out of the cache.
 */
package com.quavara.network;

import com.quavara.client.ClientZoneHudState;
import com.quavara.client.ZbubbleClientData;
import com.quavara.client.ZbubbleScreen;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class ZbubbleClientPayloadHandler {

    private ZbubbleClientPayloadHandler() {}

    public static void handleOpenZbubbleScreen(OpenZbubbleScreenPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // The data is cached even when no screen opens, so a sync-only packet still refreshes
            // the client's copy.
            ZbubbleClientData.put(
                    payload.pos(),
                    payload.sizeX(),
                    payload.sizeY(),
                    payload.sizeZ(),
                    payload.enabled()
            );
            if (payload.openScreen()) {
                Minecraft mc = Minecraft.getInstance();
                // No screen opens while there is no local player, for example before a world has
                // finished loading.
                if (mc.player != null) {
                    mc.setScreen(new ZbubbleScreen(payload));
                }
            }
        });
    }

    public static void handleZoneHud(ZoneHudPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> ClientZoneHudState.update(
                payload.inZone(),
                payload.distX(),
                payload.distY(),
                payload.distZ(),
                payload.distTotal()
        ));
    }

    public static void handleRemoveZbubble(RemoveZbubblePayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> ZbubbleClientData.remove(payload.pos()));
    }

}
