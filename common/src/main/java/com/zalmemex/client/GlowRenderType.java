/*
 * Builds and caches render types that draw a texture with emissive, additively blended entity
 * shading, with one cache per variant keyed by texture. All three variants share a single pipeline
 * built once when the class loads, with bind groups, vertex binding and topology copied from the
 * energy swirl pipeline. They also share a common setup that binds the texture and applies
 * view-offset layering. Separately, it converts an intensity into an opaque packed RGB tint.
 */
package com.zalmemex.client;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.rendertype.LayeringTransform;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.Identifier;

public final class GlowRenderType {
    /**
     * A concurrent map lets computeIfAbsent build each texture's render type once, even when
     * called from several threads; nothing here ever removes an entry.
     */
    private static final Map<Identifier, RenderType> ADDITIVE = new ConcurrentHashMap<>();

    public static RenderType additive(Identifier texture) {
        return ADDITIVE.computeIfAbsent(texture, GlowRenderType::createAdditive);
    }

    private static final Map<Identifier, RenderType> ADDITIVE_LAYER = new ConcurrentHashMap<>();

    public static RenderType additiveLayer(Identifier texture) {
        return ADDITIVE_LAYER.computeIfAbsent(texture, GlowRenderType::createAdditiveLayer);
    }

    private static final Map<Identifier, RenderType> BRIGHTEN = new ConcurrentHashMap<>();

    /** The additive pass for a second draw of a glowing flag's cloth, which brightens it. */
    public static RenderType brighten(Identifier texture) {
        // Uses the same setup as the plain additive type, but is kept in its own cache under its
        // own name.
        return BRIGHTEN.computeIfAbsent(texture, t -> RenderType.create("glow_up_brighten", setup(t).createRenderSetup()));
    }

    public static int tint(float intensity) {
        return tint(0xFFFFFF, intensity);
    }

    /**
     * Scales each channel by intensity clamped to 0..1 and forces alpha to 255; for 0x80FF40 at
     * 0.5 the channels become 64, 128 (127.5 rounded) and 32, giving 0xFF408020.
     */
    public static int tint(int color, float intensity) {
        float k = Math.max(0.0f, Math.min(1.0f, intensity));
        int r = Math.round(((color >> 16) & 255) * k);
        int g = Math.round(((color >> 8) & 255) * k);
        int b = Math.round((color & 255) * k);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private static final RenderPipeline PIPELINE = pipeline();

    private static RenderPipeline pipeline() {
        RenderPipeline swirl = RenderPipelines.ENERGY_SWIRL;
        RenderPipeline.Builder builder = RenderPipeline.builder()
            .withLocation(Identifier.fromNamespaceAndPath("glow_up", "pipeline/additive"))
            .withVertexShader("core/entity")
            .withFragmentShader("core/entity")
            .withShaderDefine("ALPHA_CUTOUT", 0.1F)
            .withShaderDefine("EMISSIVE")
            .withShaderDefine("NO_OVERLAY")
            .withShaderDefine("NO_CARDINAL_LIGHTING")
            .withColorTargetState(new ColorTargetState(BlendFunction.LIGHTNING))
            .withDepthStencilState(RenderPipelines.EYES.getDepthStencilState())
            .withCull(false);

        // The custom entity shaders take the same resources and vertex layout as the energy swirl
        // pipeline, so its layouts, first vertex binding and topology are copied across.
        swirl.getBindGroupLayouts().forEach(builder::withBindGroupLayout);
        builder.withVertexBinding(0, swirl.getVertexFormatBinding(0));
        builder.withPrimitiveTopology(swirl.getPrimitiveTopology());
        return builder.build();
    }

    private GlowRenderType() {
    }

    private static RenderType createAdditive(Identifier texture) {
        return RenderType.create("glow_up_additive", setup(texture).createRenderSetup());
    }

    private static RenderType createAdditiveLayer(Identifier texture) {
        // Differs from the plain additive type only by forcing the solid model phase.
        return RenderType.create("glow_up_additive_layer", setup(texture).withForcedSolidModelPhase().createRenderSetup());
    }

    private static RenderSetup.RenderSetupBuilder setup(Identifier texture) {
        return RenderSetup.builder(PIPELINE)
            .setOitPipelines(RenderPipelines.OIT_ENERGY_SWIRL)
            .withTexture("Sampler0", texture)
            .setLayeringTransform(LayeringTransform.VIEW_OFFSET_Z_LAYERING);
    }
}
