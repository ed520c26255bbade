/*
 * Shows a centered card for editing one block's three zone sizes and enabled flag, seeded from an
 * OpenZbubbleScreenPayload. init lays out three number fields, an ON/OFF toggle, a save button and
 * a reset button, all relative to the card's corner. Saving parses the fields, clamps each size to
 * 8..512, and writes the result into ZbubbleClientData so the outline changes at once. It then
 * sends an UpdateZbubblePayload to the server and closes. The game keeps running while the screen
 * is open.
 */
package com.quavara.client;

import com.quavara.network.OpenZbubbleScreenPayload;
import com.quavara.network.UpdateZbubblePayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * GUI for ZbubbleBlockEntity configuration.
 * Card-style panel with compact 3-column inputs and an ON/OFF toggle.
 */
public class ZbubbleScreen extends Screen {
    private static final int WIN_W = 220;
    private static final int WIN_H = 150;

    private final BlockPosHolder posHolder;
    private int sizeX, sizeY, sizeZ;
    private boolean enabled;

    /**
     * Top-left corner of the card. It is set in init and read by renderBackground, so the drawn
     * labels line up with the widgets.
     */
    private int winX, winY;

    private EditBox fieldX, fieldY, fieldZ;
    private Button toggleBtn, saveBtn, defaultBtn;

    public record BlockPosHolder(BlockPos pos) {}

    public ZbubbleScreen(OpenZbubbleScreenPayload payload) {
        super(Component.literal("Zbubble Config"));
        this.posHolder = new BlockPosHolder(payload.pos());
        this.sizeX = payload.sizeX();
        this.sizeY = payload.sizeY();
        this.sizeZ = payload.sizeZ();
        this.enabled = payload.enabled();
    }

    @Override
    protected void init() {
        // Centers the card, and init runs again on resize. With a width of 480: winX = (480 - 220)
        // / 2 = 130.
        winX = (this.width - WIN_W) / 2;
        winY = (this.height - WIN_H) / 2;

        int fieldW = 56;
        int labelX = winX + 16;
        int fieldXPos = labelX + 12;

        // The fields start at winX+28, winX+90 and winX+152, each 12 pixels right of its label at
        // 16, 78 and 140 in renderBackground.
        fieldX = new EditBox(this.font, fieldXPos, winY + 30, fieldW, 18, Component.literal("X"));
        fieldX.setValue(String.valueOf(sizeX));

        fieldY = new EditBox(this.font, fieldXPos + 62, winY + 30, fieldW, 18, Component.literal("Y"));
        fieldY.setValue(String.valueOf(sizeY));

        fieldZ = new EditBox(this.font, fieldXPos + 124, winY + 30, fieldW, 18, Component.literal("Z"));
        fieldZ.setValue(String.valueOf(sizeZ));

        // Toggle ON/OFF
        toggleBtn = addRenderableWidget(Button.builder(
                Component.literal("Burbuja: " + (enabled ? "ON" : "OFF")),
                b -> {
                    // Changes only the local flag and the label. Nothing reaches the server until
                    // Save.
                    enabled = !enabled;
                    b.setMessage(Component.literal("Burbuja: " + (enabled ? "ON" : "OFF")));
                }
        ).bounds(winX + 16, winY + 62, WIN_W - 32, 20).build());

        // Guardar
        saveBtn = addRenderableWidget(Button.builder(
                Component.literal("Guardar"),
                b -> save()
        ).bounds(winX + 16, winY + 92, 90, 20).build());

        // Default
        defaultBtn = addRenderableWidget(Button.builder(
                Component.literal("Default"),
                b -> {
                    // Resets the local values and the field text to 64. The toggle label is set to
                    // ON directly because enabled is forced true.
                    sizeZ = 64; sizeY = 64; sizeX = 64; enabled = true;
                    fieldX.setValue(String.valueOf(64));
                    fieldY.setValue(String.valueOf(64));
                    fieldZ.setValue(String.valueOf(64));
                    toggleBtn.setMessage(Component.literal("Burbuja: ON"));
                }
        ).bounds(winX + WIN_W - 106, winY + 92, 90, 20).build());

        addRenderableWidget(fieldX);
        addRenderableWidget(fieldY);
        addRenderableWidget(fieldZ);
    }

    private void save() {
        // Empty, non-numeric or out-of-int-range text falls back to the value held before this
        // save. For example, "abc" in X keeps the previous sizeX.
        int x = parseField(fieldX, sizeX);
        int y = parseField(fieldY, sizeY);
        int z = parseField(fieldZ, sizeZ);
        // The fields keep the unclamped numbers. Only the local copies sent below are clamped.
        sizeX = x; sizeY = y; sizeZ = z;

        // Clamp
        x = Math.max(8, Math.min(512, x));
        // Each size is held to 8..512: 600 becomes 512, while 3 and -5 both become 8.
        y = Math.max(8, Math.min(512, y));
        z = Math.max(8, Math.min(512, z));

        // Actualizar los datos locales del renderizador inmediatamente
        ZbubbleClientData.put(posHolder.pos(), x, y, z, enabled);

        // The server gets the clamped sizes together with the position fixed when the screen
        // opened.
        PacketDistributor.sendToServer(
                new UpdateZbubblePayload(posHolder.pos(), x, y, z, enabled));
        onClose();
    }

    private static int parseField(EditBox box, int fallback) {
        // trim lets " 32 " parse as 32 instead of falling back.
        try { return Integer.parseInt(box.getValue().trim()); }
        catch (NumberFormatException e) { return fallback; }
    }

    @Override
    public void tick() {
        super.tick();
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mx, int my, float delta) {
        // Card over the game's background; Screen.render then draws the widgets.
        super.renderBackground(graphics, mx, my, delta);

        // Drop shadow
        graphics.fill(winX + 3, winY + 3, winX + WIN_W + 3, winY + WIN_H + 3, 0x66000000);

        // Main card
        graphics.fill(winX, winY, winX + WIN_W, winY + WIN_H, 0xCC_101018);
        // Top border line
        graphics.fill(winX, winY, winX + WIN_W, winY + 1, 0xFF_9A9A9A);

        // Title
        graphics.drawString(this.font, "Zbubble - Zona activa", winX + 16, winY + 10, 0xFFFFFF);

        // Labels for fields
        graphics.drawString(this.font, "X", winX + 16, winY + 35, 0xAAAAAA);
        graphics.drawString(this.font, "Y", winX + 78, winY + 35, 0xAAAAAA);
        graphics.drawString(this.font, "Z", winX + 140, winY + 35, 0xAAAAAA);

        // Subtitle
        graphics.drawString(this.font, "Dimensiones totales (default 64)", winX + 16, winY + 118, 0x777777);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player world running while the card is open.
        return false;
    }
}
