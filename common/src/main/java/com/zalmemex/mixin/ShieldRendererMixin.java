/*
 * Brackets each shield render with start and stop calls on ShieldGlowUtil. While the shield's
 * banner layers are drawn, BannerRendererMixin can read the shield's glow mask from
 * ShieldGlowUtil.drawing().
 */
package com.zalmemex.mixin;

import com.zalmemex.util.ShieldGlowUtil;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.special.ShieldSpecialRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes the shield being drawn's glow mask known to the banner pattern pass for as long as the
 * shield is drawn.
 */
@Mixin(ShieldSpecialRenderer.class)
public abstract class ShieldRendererMixin {

    @Inject(method = "render", at = @At("HEAD"))
    private void glowUp$startShield(ItemStack shield, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, CallbackInfo ci) {
        // The custom data component is handed over as it is; a shield without one passes null.
        ShieldGlowUtil.startDrawing(shield.get(DataComponents.CUSTOM_DATA));
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void glowUp$stopShield(ItemStack shield, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, CallbackInfo ci) {
        // Stopping at RETURN ends this shield's mask before the next item renders.
        ShieldGlowUtil.stopDrawing();
    }
}
