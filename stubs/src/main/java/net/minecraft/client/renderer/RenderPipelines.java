// Stand-in for Minecraft's built-in render pipelines the mod builds on.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/**
 * Each sets one option; game pipelines also name shaders.
 */
public final class RenderPipelines {
    public static final RenderPipeline ENERGY_SWIRL = RenderPipeline.builder().withBindGroupLayout("sampler0").build();
    public static final RenderPipeline OIT_ENERGY_SWIRL = RenderPipeline.builder().withBindGroupLayout("sampler0").build();
    public static final RenderPipeline EYES = RenderPipeline.builder().withDepthStencilState("depth_test_no_write").build();

    private RenderPipelines() {}
}
