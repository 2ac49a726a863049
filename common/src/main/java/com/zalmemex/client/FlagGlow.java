/*
 * Buffer source that re-renders a flag's cloth through the brightening blend at a uniform grey
 * level and drops geometry of every other render type. The over factory flushes pending batches
 * and returns null when the glow would be invisible or cannot be drawn. The caller renders the
 * flag a second time into the returned source, and getBuffer routes cloth vertices through White
 * to the brighten render type.
 */
package com.zalmemex.client;

import com.zalmemex.api.GlowingBannerAccess;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;

/**
 * A buffer source that re-draws a flag's cloth with a brightening blend; everything else is discarded.
 */
public final class FlagGlow implements MultiBufferSource {

    /** The render type the flag pass uses for the cloth itself. */
    private static final RenderType CLOTH = RenderType.entitySolid(Sheets.BANNER_SHEET);

    /** The render type the flag pass uses for pattern layers; flushed before the glow pass. */
    private static final RenderType LAYERS = RenderType.entityNoOutline(Sheets.BANNER_SHEET);

    /**
     * Underlying buffers; the brighten buffer is taken from here for cloth vertices.
     */
    private final MultiBufferSource buffers;
    /** The brightness the cloth is drawn with, 0..255. */
    private final int shade;

    private FlagGlow(MultiBufferSource buffers, float strength) {
        this.buffers = buffers;
        // Strength is clamped to 0..1 before scaling: 0.5 gives round(127.5) = 128, and 1.5 clamps
        // to 1 and gives 255.
        this.shade = Math.round(255f * Math.max(0f, Math.min(1f, strength)));
    }

    /**
     * A glow over the flag pass, or null when the strength is zero or less, or the buffers can't do it.
     */
    public static FlagGlow over(MultiBufferSource buffers, float strength) {
        // Zero or negative strength returns null, and so do buffers that are not a BufferSource,
        // because only a BufferSource can be flushed.
        if (strength <= 0f || !(buffers instanceof MultiBufferSource.BufferSource bufferSource)) {
            return null;
        }
        // The normal flag pass has to reach the screen before it can be brightened, because the
        // blend multiplies by colour that is already drawn.
        bufferSource.endLastBatch();
        bufferSource.endBatch(LAYERS);
        return new FlagGlow(buffers, strength);
    }

    /**
     * Whether a flag has any glow mask set.
     */
    public static boolean glows(GlowingBannerAccess flag) {
        // Any non-zero mask counts, whichever bits are set.
        return flag.glowUp$getGlowMask() != 0;
    }

    /**
     * Every call returns a new White; with a null target it swallows the vertices, so a model can
     * render all its parts without drawing anything but the cloth.
     */
    @Override
    public VertexConsumer getBuffer(RenderType renderType) {
        // Only the cloth is brightened; vertices for any other render type are dropped.
        return new White(renderType == CLOTH
                ? buffers.getBuffer(GlowRenderType.brighten(Sheets.BANNER_SHEET))
                : null, shade);
    }

    /**
     * Forwards everything but the color, which is replaced by a uniform grey of the given shade.
     * With no target, all vertices are discarded.
     */
    private record White(VertexConsumer to, int shade) implements VertexConsumer {
        /**
         * Each method forwards to the target only when there is one and always returns this, so
         * chained vertex calls keep working in discard mode.
         */
        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            if (to != null) {
                to.addVertex(x, y, z);
            }
            return this;
        }

        @Override
        public VertexConsumer setColor(int r, int g, int b, int a) {
            if (to != null) {
                // The incoming colour is ignored: all three channels take the shade and alpha is
                // 255, so the brightening amount is uniform across the cloth.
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
