// Stand-in for Minecraft's client; renderFrame draws one frame.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public Level level;
    public Screen screen;
    public final Font font = new Font();
    /** Host-side: the GUI layers that RegisterGuiLayersEvent added, in order. */
    public final Map<ResourceLocation, LayeredDraw.Layer> guiLayers = new LinkedHashMap<>();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Always sizes the screen 480 by 270, while the real client passes its GUI-scaled window
        // size.
        if (screen != null) screen.init(this, 480, 270);
    }

    public RenderBuffers renderBuffers() { return renderBuffers; }

    public void renderFrame(GuiGraphics graphics) {
        // The camera sits at the player's feet here, unlike the game's camera, which sits at eye
        // height.
        Camera camera = new Camera(player.position());
        PoseStack poseStack = new PoseStack();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, camera, poseStack));
        }
        guiLayers.values().forEach(layer -> layer.render(graphics, DeltaTracker.ONE));
        if (screen != null) screen.render(graphics, 0, 0, 1.0F);
    }
}
