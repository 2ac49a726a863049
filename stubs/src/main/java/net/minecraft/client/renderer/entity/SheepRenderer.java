// Stand-in for Minecraft's sheep renderer: it fills the render state from the sheep, then its wool
// layer draws from that state.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.SheepWoolLayer;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.world.entity.animal.sheep.Sheep;

public class SheepRenderer {
    private final SheepWoolLayer woolLayer = new SheepWoolLayer();

    public SheepRenderState createRenderState() { return new SheepRenderState(); }

    public void extractRenderState(Sheep sheep, SheepRenderState state, float partialTick) {
        state.isSheared = sheep.isSheared();
    }

    public void render(Sheep sheep, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        SheepRenderState state = createRenderState();
        extractRenderState(sheep, state, 0.0F);
        woolLayer.render(poseStack, buffer, packedLight, state, 0.0F, 0.0F);
    }
}
