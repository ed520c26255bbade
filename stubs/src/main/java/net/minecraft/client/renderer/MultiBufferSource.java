// Stand-in for Minecraft's MultiBufferSource: keeps the vertices of each endBatch and their normals.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, List<Vector3f>> building = new HashMap<>();
        /** Host-side: the vertices that each endBatch drew, in order. */
        public final List<List<Vector3f>> batches = new ArrayList<>();
        /** Host-side: every vertex's normal. */
        public final List<Vector3f> normals = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            List<Vector3f> vertices = building.computeIfAbsent(renderType, type -> new ArrayList<>());
            return new VertexConsumer() {
                public VertexConsumer addVertex(float x, float y, float z) {
                    vertices.add(new Vector3f(x, y, z));
                    return this;
                }

                // The colour is ignored, so recorded vertices carry no colour, unlike a real
                // buffer.
                public VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }

                public VertexConsumer setNormal(float normalX, float normalY, float normalZ) {
                    normals.add(new Vector3f(normalX, normalY, normalZ));
                    return this;
                }
            };
        }

        public void endBatch(RenderType renderType) {
            List<Vector3f> vertices = building.remove(renderType);
            // An endBatch with no vertices built still records an empty batch.
            batches.add(vertices == null ? List.of() : vertices);
        }
    }
}
