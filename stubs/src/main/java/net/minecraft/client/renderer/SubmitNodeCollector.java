// Stand-in for Minecraft's submit node collector: models submitted for drawing, in order. It
// records each submission (order, render type, light, colour) for a test to read.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

public class SubmitNodeCollector {
    public record Submission(int order, RenderType renderType, int light, int color) {}

    public final List<Submission> submitted = new ArrayList<>();
    private int order;

    public SubmitNodeCollector order(int order) {
        this.order = order;
        return this;
    }

    public void submitModel(Object model, Object state, PoseStack matrices, RenderType renderType, int light, int overlay, int color, Object sprite, int outlineColor) {
        submitted.add(new Submission(order, renderType, light, color));
    }
}
