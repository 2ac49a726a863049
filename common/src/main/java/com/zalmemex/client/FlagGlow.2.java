package com.zalmemex.client;

import com.zalmemex.api.GlowingBannerAccess;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;

/**
 * A buffer source used for a second render pass of a glowing flag.
 *
 * <p>
 * Only the solid cloth geometry is forwarded, into a brightening render type, with every vertex colour
 * replaced by a grey whose brightness follows the glow strength. Everything else drawn through this
 * source is discarded.
 */
public final class FlagGlow implements MultiBufferSource {
    /**
     * getBuffer compares against this by reference, so only a type identical to this instance is
     * forwarded.
     */
    private static final RenderType CLOTH = RenderType.entitySolid(Sheets.BANNER_SHEET);
    private static final RenderType LAYERS = RenderType.entityNoOutline(Sheets.BANNER_SHEET);

    private final MultiBufferSource buffer;
    private final int shade;

    private FlagGlow(MultiBufferSource buffer, float strength) {
        this.buffer = buffer;
        // Strength is clamped to 0..1 first, e.g. 0.5 gives round(127.5) = 128 and 1.5 gives 255.
        this.shade = Math.round(255f * Math.max(0f, Math.min(1f, strength)));
    }

    /**
     * Wraps the buffer for the glow pass, flushing the banner layers drawn so far; returns null when the
     * strength is not positive or the buffer is not a batching buffer source.
     */
    public static FlagGlow over(MultiBufferSource buffer, float strength) {
        if (strength <= 0f || !(buffer instanceof MultiBufferSource.BufferSource source)) {
            return null;
        }

        // Flushing the layers already queued makes the brightened cloth draw over them.
        source.endLastBatch();
        source.endBatch(LAYERS);
        return new FlagGlow(buffer, strength);
    }

    public static boolean glows(GlowingBannerAccess flag) {
        return flag.glowUp$getGlowMask() != 0;
    }

    @Override
    public VertexConsumer getBuffer(RenderType type) {
        // Only the cloth is redrawn; any other render type gets a consumer that drops its vertices.
        return new White(type == CLOTH ? buffer.getBuffer(GlowRenderType.brighten(Sheets.BANNER_SHEET)) : null, shade);
    }

    /**
     * A null target drops every vertex; each method returns this so chained calls stay inside the
     * wrapper.
     */
    private record White(VertexConsumer to, int shade) implements VertexConsumer {
        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            if (to != null) {
                to.addVertex(x, y, z);
            }

            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            // The incoming colour is ignored, and alpha is forced to 255, so every forwarded
            // vertex gets the same opaque grey.
            if (to != null) {
                to.setColor(shade, shade, shade, 255);
            }

            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            if (to != null) {
                to.setUv(u, v);
            }

            return this;
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            if (to != null) {
                to.setUv1(u, v);
            }

            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            if (to != null) {
                to.setUv2(u, v);
            }

            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            if (to != null) {
                to.setNormal(x, y, z);
            }

            return this;
        }
    }
}
