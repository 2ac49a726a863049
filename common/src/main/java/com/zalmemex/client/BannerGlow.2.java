package com.zalmemex.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.Material;

/**
 * The glow half of banner rendering: flushes the pending banner layers, then hands back an additive
 * buffer for the given material so the glow is drawn on top of them.
 */
public final class BannerGlow {
    private BannerGlow() {
    }

    public static VertexConsumer over(MultiBufferSource buffer, Material material) {
        // Only a batching buffer source can be flushed; any other buffer gets the glow queued
        // without first drawing the pending layers.
        if (buffer instanceof MultiBufferSource.BufferSource source) {
            // Drawing the layers before the additive buffer is handed out makes the glow land on
            // top of them.
            source.endLastBatch();
            source.endBatch(RenderType.entityNoOutline(material.atlasLocation()));
        }

        return material.sprite().wrap(buffer.getBuffer(GlowRenderType.additive(material.atlasLocation())));
    }
}
