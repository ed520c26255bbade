package com.quavara.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Renders all enabled zbubble zones within draw distance as ellipsoid line outlines.
 */
@EventBusSubscriber(modid = "quavara", value = Dist.CLIENT)
public class ZbubbleRenderer {

    /**
     * Each ring is made of SEGMENTS lines, so one zone draws 48 × (3 equators + 8 meridians) + 3
     * axes = 531 lines.
     */
    private static final int SEGMENTS = 48;     // resolución de cada círculo
    private static final int MERIDIANS = 8;     // cuántas líneas meridianas verticales
    /**
     * Measured from the block centre. The zone's largest radius is added, so a bubble stays
     * visible while its surface is still near.
     */
    private static final double MAX_DRAW_DISTANCE = 256.0;

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires once per stage; drawing only at this stage avoids drawing every zone
        // several times per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRIPWIRE_BLOCKS) return;

        Map<BlockPos, ZbubbleClientData.Entry> data = ZbubbleClientData.getAll();
        if (data.isEmpty()) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        Camera camera = event.getCamera();
        double camX = camera.getPosition().x();
        double camY = camera.getPosition().y();
        double camZ = camera.getPosition().z();

        PoseStack poseStack = event.getPoseStack();
        poseStack.pushPose();
        // After this shift the vertices can be given in world coordinates and end up
        // camera-relative.
        poseStack.translate(-camX, -camY, -camZ);

        Matrix4f matrix = poseStack.last().pose();
        MultiBufferSource.BufferSource source = mc.renderBuffers().bufferSource();
        // One line buffer is shared by all zones and flushed once with endBatch below.
        VertexConsumer consumer = source.getBuffer(RenderType.lines());

        for (Map.Entry<BlockPos, ZbubbleClientData.Entry> e : data.entrySet()) {
            BlockPos pos = e.getKey();
            ZbubbleClientData.Entry entry = e.getValue();
            if (!entry.enabled()) continue;

            double dx = pos.getX() + 0.5 - camX;
            double dy = pos.getY() + 0.5 - camY;
            double dz = pos.getZ() + 0.5 - camZ;
            double distSq = dx * dx + dy * dy + dz * dz;
            // This is the largest half-size. For example, 64×32×128 gives 64, so a centre up to
            // 320 blocks away is still drawn. Squared distances avoid a sqrt.
            double maxR = Math.max(Math.max(entry.sizeX(), entry.sizeY()), entry.sizeZ()) / 2.0;
            if (distSq > (MAX_DRAW_DISTANCE + maxR) * (MAX_DRAW_DISTANCE + maxR)) continue;

            drawEllipsoid(consumer, matrix, pos, entry);
        }

        source.endBatch(RenderType.lines());
        poseStack.popPose();
    }

    /**
     * Draw an ellipsoid centered at block center with given axes.
     * 3 ecuadores (XZ, XY, YZ) + meridianos que cruzan Y para dar sensación 3D.
     */
    private static void drawEllipsoid(VertexConsumer consumer, Matrix4f matrix, BlockPos pos,
                                       ZbubbleClientData.Entry entry) {
        double cx = pos.getX() + 0.5;
        double cy = pos.getY() + 0.5;
        double cz = pos.getZ() + 0.5;
        // Sizes are full dimensions, so the radius is half; a size of 64 gives a radius of 32.
        double rx = entry.sizeX() / 2.0;
        double ry = entry.sizeY() / 2.0;
        double rz = entry.sizeZ() / 2.0;

        // The RGBA components are 0–255; one colour is used for the whole outline.
        int r = 120, g = 200, b = 255, a = 200;

        // === 3 ecuadores elípticos ===

        // Ecuador horizontal (XZ, Y = cy)
        drawCircle(consumer, matrix, cx, cy, cz, rx, rz, 0, r, g, b, a);

        // Ecuador vertical en plano XY (Z = cz, ecuador meridiano)
        drawCircle(consumer, matrix, cx, cy, cz, rx, ry, 1, r, g, b, a);

        // Ecuador vertical en plano ZY (X = cx, ecuador meridiano)
        drawCircle(consumer, matrix, cx, cy, cz, rz, ry, 2, r, g, b, a);

        // === Meridianos: rotar el plano XY (eje de simetría Y) para dar sensación 3D ===
        for (int m = 0; m < MERIDIANS; m++) {
            // Steps of π/8 (22.5°) over half a turn are enough, because each full ellipse covers
            // both sides of the axis. m = 0 repeats the XY equator.
            double angle = m * Math.PI / MERIDIANS;
            double cosA = Math.cos(angle);
            double sinA = Math.sin(angle);

            for (int i = 0; i < SEGMENTS; i++) {
                // Each step is 2π/48 = 7.5°; at i = 47, tNext reaches 2π and closes the ring.
                double t = i * Math.PI * 2.0 / SEGMENTS;
                double tNext = (i + 1) * Math.PI * 2.0 / SEGMENTS;

                // Punto en el plano XY de la elipse dado parámetro t
                double px1 = Math.cos(t) * rx;  // desplazamiento en X local
                double py1 = Math.sin(t) * ry;  // altura Y absoluta
                double px2 = Math.cos(tNext) * rx;
                double py2 = Math.sin(tNext) * ry;

                // Rotar solo el desplazamiento X alrededor del eje Y (vertical)
                double dx1 = px1 * cosA;
                double dx2 = px2 * cosA;

                // The horizontal offset is split into X by cos and Z by sin, rotating the ring
                // around the vertical axis through the centre.
                addLine(consumer, matrix,
                        cx + dx1, cy + py1, cz + Math.cos(t) * rz * sinA,
                        cx + dx2, cy + py2, cz + Math.cos(tNext) * rz * sinA,
                        r, g, b, a);
            }
        }

        // Eje vertical central (para que se vea el centro)
        addLine(consumer, matrix, cx, cy - ry, cz, cx, cy + ry, cz, r, g, b, a);

        // Ejes horizontales centrales (cruces)
        addLine(consumer, matrix, cx - rx, cy, cz, cx + rx, cy, cz, r, g, b, a);
        addLine(consumer, matrix, cx, cy, cz - rz, cx, cy, cz + rz, r, g, b, a);
    }

    private static void drawCircle(VertexConsumer consumer, Matrix4f matrix,
                                    double cx, double cy, double cz,
                                    double r1, double r2, int axis,
                                    int r, int g, int b, int a) {
        for (int i = 0; i < SEGMENTS; i++) {
            double t = i * Math.PI * 2.0 / SEGMENTS;
            double tNext = (i + 1) * Math.PI * 2.0 / SEGMENTS;
            double cosT = Math.cos(t);
            double sinT = Math.sin(t);
            double cosNext = Math.cos(tNext);
            double sinNext = Math.sin(tNext);

            double x1, y1, z1, x2, y2, z2;
            switch (axis) {
                case 0: // círculo horizontal en XZ
                    x1 = cx + cosT * r1; y1 = cy; z1 = cz + sinT * r2;
                    x2 = cx + cosNext * r1; y2 = cy; z2 = cz + sinNext * r2;
                    break;
                case 1: // círculo en plano XY, fijo en Z
                    x1 = cx + cosT * r1; y1 = cy + sinT * r2; z1 = cz;
                    x2 = cx + cosNext * r1; y2 = cy + sinNext * r2; z2 = cz;
                    break;
                default: // círculo en plano ZY, fijo en X
                    // This plane puts cos on Y and sin on Z, with r1 as the Z radius and r2 as the
                    // Y radius, matching the call with (rz, ry).
                    x1 = cx; y1 = cy + cosT * r2; z1 = cz + sinT * r1;
                    x2 = cx; y2 = cy + cosNext * r2; z2 = cz + sinNext * r1;
                    break;
            }

            addLine(consumer, matrix, x1, y1, z1, x2, y2, z2, r, g, b, a);
        }
    }

    private static void addLine(VertexConsumer consumer, Matrix4f matrix,
                                 double x1, double y1, double z1,
                                 double x2, double y2, double z2,
                                 int r, int g, int b, int a) {
        // The lines render type expects a colour and a normal on every vertex: the line's direction.
        Vector3f normal = new Vector3f((float) (x2 - x1), (float) (y2 - y1), (float) (z2 - z1)).normalize();
        consumer.addVertex(matrix, (float) x1, (float) y1, (float) z1)
                .setColor(r, g, b, a)
                .setNormal(normal.x, normal.y, normal.z);
        consumer.addVertex(matrix, (float) x2, (float) y2, (float) z2)
                .setColor(r, g, b, a)
                .setNormal(normal.x, normal.y, normal.z);
    }
}
