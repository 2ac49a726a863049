// Stand-in for Minecraft's sheep wool layer: unsheared wool, drawn at the light given.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.resources.Identifier;

public class SheepWoolLayer {
    public static final Identifier WOOL = Identifier.withDefaultNamespace("textures/entity/sheep/sheep_wool.png");
    private final ModelPart wool = new ModelPart();

    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, SheepRenderState state, float yRot, float xRot) {
        if (state.isSheared) return;
        // The wool is drawn untinted here, while the game's layer tints it with the sheep's
        // colour.
        wool.render(poseStack, buffer.getBuffer(RenderType.entityCutoutNoCull(WOOL)), packedLight, 0);
    }
}
