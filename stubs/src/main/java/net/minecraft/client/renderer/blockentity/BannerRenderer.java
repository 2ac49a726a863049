// Stand-in for Minecraft's banner renderer: the cloth, then the base colour layer, then each
// pattern layer bottom up, each layer tinted with its colour. Shields draw their patterns
// through renderPatterns too.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.AbstractBannerBlock;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public class BannerRenderer implements BlockEntityRenderer<BannerBlockEntity> {
    private static final Identifier BASE = Identifier.withDefaultNamespace("base");
    private final ModelPart flag = new ModelPart();

    @Override
    public void render(BannerBlockEntity banner, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Only the flag is drawn here, with no pose change, while the game's renderer also draws
        // the stand and turns the banner to its facing.
        renderPatterns(poseStack, buffer, packedLight, packedOverlay, flag, Sheets.getBannerMaterial(BASE), true,
                ((AbstractBannerBlock) banner.getBlockState().getBlock()).getColor(), banner.getPatterns());
    }

    public static void renderPatterns(PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, ModelPart part,
                                      Material baseMaterial, boolean banner, DyeColor baseColor, BannerPatternLayers patterns) {
        part.render(poseStack, baseMaterial.buffer(buffer, RenderType::entitySolid), packedLight, packedOverlay);
        renderPatternLayer(poseStack, buffer, packedLight, packedOverlay, part, material(BASE, banner), baseColor);
        for (BannerPatternLayers.Layer layer : patterns.layers()) {
            renderPatternLayer(poseStack, buffer, packedLight, packedOverlay, part, material(layer.pattern(), banner), layer.color());
        }
    }

    private static Material material(Identifier pattern, boolean banner) {
        return banner ? Sheets.getBannerMaterial(pattern) : Sheets.getShieldMaterial(pattern);
    }

    private static void renderPatternLayer(PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, ModelPart part,
                                           Material material, DyeColor color) {
        part.render(poseStack, material.buffer(buffer, RenderType::entityNoOutline), packedLight, packedOverlay, color.getTextureDiffuseColor());
    }
}
