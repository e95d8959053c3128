// Stand-in for the host's MultiBufferSource: collects line vertices with their colours; a batch ended
// is kept as drawn for the host to read.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource, VertexConsumer {
        public final List<float[]> drawn = new ArrayList<>();
        private final List<float[]> pending = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) { return this; }

        public void endBatch(RenderType type) {
            drawn.addAll(pending);
            pending.clear();
        }

        @Override
        public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
            // Adds only the pose's offset, where the host multiplies the point by the pose's full
            // matrix.
            pending.add(new float[] {x + pose.x(), y + pose.y(), z + pose.z(), 0, 0, 0, 0});
            return this;
        }

        @Override
        public VertexConsumer setColor(float red, float green, float blue, float alpha) {
            float[] vertex = pending.get(pending.size() - 1);
            vertex[3] = red;
            vertex[4] = green;
            vertex[5] = blue;
            vertex[6] = alpha;
            return this;
        }

        /**
         * Ignores the normal, which the host stores with the vertex.
         */
        @Override
        public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
    }
}
