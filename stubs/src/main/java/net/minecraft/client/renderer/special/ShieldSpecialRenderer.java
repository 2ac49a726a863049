// Stand-in for Minecraft's shield item renderer: the shield, then the banner patterns it carries.
package net.minecraft.client.renderer.special;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BannerRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public class ShieldSpecialRenderer {
    private final ModelPart plate = new ModelPart();

    public void render(ItemStack shield, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BannerPatternLayers patterns = shield.get(DataComponents.BANNER_PATTERNS);
        if (patterns == null) {
            plate.render(poseStack, buffer.getBuffer(RenderType.entitySolid(Sheets.SHIELD_SHEET)), packedLight, packedOverlay);
            return;
        }
        // The base colour is fixed to white here and no handle is drawn, while the game reads the
        // stack's base colour and draws the handle.
        BannerRenderer.renderPatterns(poseStack, buffer, packedLight, packedOverlay, plate,
                Sheets.getShieldMaterial(Identifier.withDefaultNamespace("base")), false, DyeColor.WHITE, patterns);
    }
}
