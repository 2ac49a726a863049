// Stand-in for Minecraft's RenderSetup: the pipeline and textures a custom render type draws with.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/**
 * Keeps only the textures; the pipeline, OIT pipelines, layering transform and solid phase passed
 * to the builder are dropped.
 */
public final class RenderSetup {
    private final Map<String, Identifier> textures;

    private RenderSetup(Map<String, Identifier> textures) {
        this.textures = textures;
    }

    public static RenderSetupBuilder builder(RenderPipeline pipeline) { return new RenderSetupBuilder(); }

    public Identifier texture(String sampler) { return textures.get(sampler); }

    public static final class RenderSetupBuilder {
        private final Map<String, Identifier> textures = new HashMap<>();

        public RenderSetupBuilder setOitPipelines(RenderPipeline pipeline) { return this; }

        public RenderSetupBuilder withTexture(String sampler, Identifier texture) {
            textures.put(sampler, texture);
            return this;
        }

        public RenderSetupBuilder setLayeringTransform(LayeringTransform transform) { return this; }

        public RenderSetupBuilder withForcedSolidModelPhase() { return this; }

        public RenderSetup createRenderSetup() { return new RenderSetup(Map.copyOf(textures)); }
    }
}
