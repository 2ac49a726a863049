// Stand-in for Minecraft's MultiBufferSource: a vertex consumer per render type. BufferSource
// records every vertex drawn (render type, colour, packed light), batch by batch, for a test to
// read, as the screen would show it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        /** One drawn vertex: its render type, ARGB colour and packed light. */
        public static final class Vertex {
            public final RenderType renderType;
            public int color = 0xFFFFFFFF;
            public int light;

            Vertex(RenderType renderType) {
                this.renderType = renderType;
            }
        }

        private final List<Vertex> drawn = new ArrayList<>();
        /** The render types of the batches ended so far, in order. */
        public final List<RenderType> endedBatches = new ArrayList<>();
        private RenderType lastType;

        public List<Vertex> drawn() { return drawn; }

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            lastType = renderType;
            return new VertexConsumer() {
                private Vertex last() { return drawn.get(drawn.size() - 1); }

                @Override
                public VertexConsumer addVertex(float x, float y, float z) {
                    drawn.add(new Vertex(renderType));
                    return this;
                }

                @Override
                public VertexConsumer setColor(int r, int g, int b, int a) {
                    last().color = a << 24 | r << 16 | g << 8 | b;
                    return this;
                }

                @Override
                public VertexConsumer setUv(float u, float v) { return this; }

                @Override
                public VertexConsumer setUv1(int u, int v) { return this; }

                @Override
                public VertexConsumer setUv2(int u, int v) {
                    last().light = u | v << 16;
                    return this;
                }

                @Override
                public VertexConsumer setNormal(float x, float y, float z) { return this; }
            };
        }

        public void endLastBatch() {
            if (lastType != null) endBatch(lastType);
        }

        public void endBatch(RenderType renderType) { endedBatches.add(renderType); }
    }
}
