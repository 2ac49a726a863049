/*
 * Prepares an additive glow pass over a banner material by flushing the material's normal batch
 * and handing back a sprite-wrapped additive buffer.
 */
package com.zalmemex.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.Material;

/**
 * Additive glow pass for banner materials.
 */
public final class BannerGlow {

    private BannerGlow() {}

    /**
     * Flushes the material's normal batch when possible, then returns an additive buffer wrapped to the
     * material's sprite.
     */
    public static VertexConsumer over(MultiBufferSource buffers, Material material) {
        // Flushing can only happen when the buffers are a BufferSource; for any other source the
        // glow buffer is returned without flushing first.
        if (buffers instanceof MultiBufferSource.BufferSource bufferSource) {
            bufferSource.endLastBatch();
            bufferSource.endBatch(RenderType.entityNoOutline(material.atlasLocation()));
        }
        // The sprite wrap remaps the model's 0..1 UVs into the sprite's area of the atlas texture.
        return material.sprite().wrap(buffers.getBuffer(GlowRenderType.additive(material.atlasLocation())));
    }
}
