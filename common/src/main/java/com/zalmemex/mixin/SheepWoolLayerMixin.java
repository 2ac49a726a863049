/*
 * Swaps the wool layer's packed light for full brightness when the render state carries the glow
 * ink flag, and leaves it unchanged otherwise.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowInkSheepAccess;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.SheepWoolLayer;
import net.minecraft.client.renderer.entity.state.SheepRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Draws a glow-inked sheep's wool at full light.
 */
@Mixin(SheepWoolLayer.class)
public abstract class SheepWoolLayerMixin {

    @ModifyVariable(method = "render", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private int glowUp$fullLight(int packedLight, PoseStack poseStack, MultiBufferSource buffer, int light, SheepRenderState state) {
        // 0xF000F0 packs block light 15 and sky light 15; the state argument is the one
        // SheepRendererMixin filled.
        return ((GlowInkSheepAccess) (Object) state).glowUp$isGlowInked() ? 0xF000F0 : packedLight;
    }
}
