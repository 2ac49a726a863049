/*
 * Adds a glow pass to banner pattern drawing. A block banner's render records its block entity in
 * GlowRenderState at the start and clears it on return. Each pattern pass resets a layer counter,
 * and every drawn layer takes the next index. That index is tested against the glow mask of the
 * recorded banner, or else of the shield being drawn, and a layer whose bit is set is drawn again
 * at full light.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowingBannerAccess;
import com.zalmemex.client.BannerGlow;
import com.zalmemex.client.GlowRenderType;
import com.zalmemex.util.FeatureGates;
import com.zalmemex.util.GlowRenderState;
import com.zalmemex.util.ShieldGlowUtil;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BannerRenderer;
import net.minecraft.client.resources.model.Material;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BannerBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws each glowing pattern layer of a banner, or of a shield, once more through the additive
 * glow type at full light. The banner block entity being drawn is kept in {@link GlowRenderState};
 * a shield's mask comes from {@link ShieldGlowUtil#drawing()}. Layer 0 is the base colour, layer
 * i+1 pattern i, as in the glow mask.
 */
@Mixin(BannerRenderer.class)
public abstract class BannerRendererMixin {

    @Inject(method = "render(Lnet/minecraft/world/level/block/entity/BannerBlockEntity;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;II)V", at = @At("HEAD"))
    private void glowUp$setBanner(BannerBlockEntity banner, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, CallbackInfo ci) {
        // Cleared again at RETURN, so a shield drawn outside a block banner finds no banner here
        // and uses its own mask.
        GlowRenderState.set(banner);
    }

    @Inject(method = "render(Lnet/minecraft/world/level/block/entity/BannerBlockEntity;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;II)V", at = @At("RETURN"))
    private void glowUp$clearBanner(BannerBlockEntity banner, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, CallbackInfo ci) {
        GlowRenderState.clear();
    }

    @Inject(method = "renderPatterns", at = @At("HEAD"))
    private static void glowUp$firstLayer(CallbackInfo ci) {
        // Each renderPatterns call numbers its layers from 0 again.
        GlowRenderState.resetLayerCounter();
    }

    @Inject(method = "renderPatternLayer", at = @At("TAIL"))
    private static void glowUp$glowLayer(PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, ModelPart part,
                                         Material material, DyeColor color, CallbackInfo ci) {
        // The index is taken before the feature gate so every layer advances the counter. With a
        // mask of 0b101, layer 0 (the base) and layer 2 (the second pattern) are drawn again,
        // while layer 1 is not.
        int layer = GlowRenderState.nextLayerIndex();
        if (!FeatureGates.glowingBanners()) return;
        GlowingBannerAccess banner = GlowRenderState.current();
        int[] shield = ShieldGlowUtil.drawing();
        int mask = banner != null ? banner.glowUp$getGlowMask() : shield != null ? shield[0] : 0;
        if ((mask & (1 << layer)) == 0) return;
        // 0xF000F0 packs block and sky light 15, and the dye colour is dimmed by the glow
        // strength.
        part.render(poseStack, BannerGlow.over(buffer, material), 0xF000F0, packedOverlay,
                GlowRenderType.tint(color.getTextureDiffuseColor(), FeatureGates.glowStrength()));
    }
}
