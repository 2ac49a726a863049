// Stand-in for a GPU render pipeline: what a pipeline is built from. Nothing is compiled or drawn
// on a GPU here; it holds the settings.
package com.mojang.blaze3d.pipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class RenderPipeline {
    private final Object depthStencilState;
    private final List<Object> bindGroupLayouts;
    private final Object vertexFormatBinding;
    private final Object primitiveTopology;

    private RenderPipeline(Builder builder) {
        this.depthStencilState = builder.depthStencilState;
        this.bindGroupLayouts = List.copyOf(builder.bindGroupLayouts);
        this.vertexFormatBinding = builder.vertexFormatBinding;
        this.primitiveTopology = builder.primitiveTopology;
    }

    public static Builder builder() { return new Builder(); }

    public Object getDepthStencilState() { return depthStencilState; }

    public List<Object> getBindGroupLayouts() { return bindGroupLayouts; }

    public Object getVertexFormatBinding(int index) { return vertexFormatBinding; }

    public Object getPrimitiveTopology() { return primitiveTopology; }

    public static final class Builder {
        private Object depthStencilState = "depth_test";
        private final List<Object> bindGroupLayouts = new ArrayList<>();
        private Object vertexFormatBinding = "entity";
        private Object primitiveTopology = "quads";

        /**
         * Location, shaders, shader defines and cull are ignored in this stub, unlike Blaze3D,
         * whose builder records them on the built pipeline.
         */
        public Builder withLocation(Identifier location) { return this; }

        public Builder withVertexShader(String shader) { return this; }

        public Builder withFragmentShader(String shader) { return this; }

        public Builder withShaderDefine(String name) { return this; }

        public Builder withShaderDefine(String name, float value) { return this; }

        public Builder withColorTargetState(ColorTargetState state) { return this; }

        public Builder withDepthStencilState(Object state) {
            this.depthStencilState = state;
            return this;
        }

        public Builder withCull(boolean cull) { return this; }

        public Builder withBindGroupLayout(Object layout) {
            bindGroupLayouts.add(layout);
            return this;
        }

        public Builder withVertexBinding(int index, Object binding) {
            this.vertexFormatBinding = binding;
            return this;
        }

        public Builder withPrimitiveTopology(Object topology) {
            this.primitiveTopology = topology;
            return this;
        }

        public RenderPipeline build() { return new RenderPipeline(this); }
    }
}
