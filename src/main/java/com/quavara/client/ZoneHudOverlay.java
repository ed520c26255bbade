/*
 * Draws a small panel near the top-left of the HUD while ClientZoneHudState reports the player
 * inside a zone. The panel shows the total distance and a signed offset per axis. The layer is
 * registered above all other layers when the mod bus fires RegisterGuiLayersEvent. render then
 * reads the shared state fields on every frame.
 */
package com.quavara.client;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

/**
 * Overlay de HUD que muestra la distancia del jugador a la zona y coordenadas relativas.
 * Usa RegisterGuiLayersEvent de NeoForge.
 */
@EventBusSubscriber(modid = "quavara", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ZoneHudOverlay {

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(
                ResourceLocation.fromNamespaceAndPath("quavara", "zone_hud"),
                ZoneHudOverlay::render
        );
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // Nothing is drawn until an update has set inZone to true.
        if (!ClientZoneHudState.isInZone()) return;

        // This is the text origin. The background starts 4 pixels up and left of it, so its top
        // edge is at y = 60.
        int x = 10;
        int y = 64;

        // Fondo semitransparente
        graphics.fill(x - 4, y - 4, x + 165, y + 30, 0x88_000000);

        // Título
        graphics.drawString(Minecraft.getInstance().font, "§b§lZONA ACTIVA", x, y, 0xFFFFFF);
        // Each line moves down 10 pixels, and the background runs to the starting y plus 30, which
        // covers the three lines.
        y += 10;

        // Distancia total
        graphics.drawString(Minecraft.getInstance().font,
                "§fDistancia: §b" + ClientZoneHudState.getDistTotal() + " bloques", x, y, 0xFFFFFF);
        // The total distance above is appended with no rounding, so a value of 12.5 prints as
        // "12.5" and any longer fraction prints in full.
        y += 10;

        // Relativa con signo
        graphics.drawString(Minecraft.getInstance().font,
                "§fRelativo: §bX " + formatSigned(ClientZoneHudState.getDistX())
                        + " / Y " + formatSigned(ClientZoneHudState.getDistY())
                        + " / Z " + formatSigned(ClientZoneHudState.getDistZ()), x, y, 0xFFFFFF);
    }

    /**
     * Prefixes "+" on zero and positive values: 5 gives "+5", 0 gives "+0", and -3 stays "-3".
     */
    private static String formatSigned(int v) {
        return (v >= 0 ? "+" : "") + v;
    }
}
