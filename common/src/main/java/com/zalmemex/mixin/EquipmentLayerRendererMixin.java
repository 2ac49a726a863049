/*
 * Changes how armor trims are lit and adds a second, additive draw for glowing trims. The light
 * passed into renderTrim is swapped at its start, and once vanilla has drawn the trim, the same
 * part is drawn again over it.
 */
package com.zalmemex.mixin;

import com.zalmemex.client.GlowRenderType;
import com.zalmemex.client.TrimLight;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Armor trims take their light from {@link TrimLight#resolve}, then a glowing or resonant trim is
 * drawn once more through the additive glow type at {@link TrimLight#glowStrength}.
 */
@Mixin(EquipmentLayerRenderer.class)
public abstract class EquipmentLayerRendererMixin {

    /**
     * ordinal 0 picks the first int parameter, the packed light, which TrimLight.resolve may
     * replace for this stack.
     */
    @ModifyVariable(method = "renderTrim", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private int glowUp$trimLight(int packedLight, ItemStack stack) {
        return TrimLight.resolve(stack, packedLight);
    }

    @Inject(method = "renderTrim", at = @At("TAIL"))
    private void glowUp$trimGlow(ItemStack stack, PoseStack poseStack, MultiBufferSource buffer, int packedLight, ModelPart part,
                                 Identifier trimTexture, CallbackInfo ci) {
        float strength = TrimLight.glowStrength(stack);
        // A strength of zero or less skips the extra draw; a strength of 0.5 gives a grey tint of
        // 0xFF808080.
        if (strength <= 0.0F) return;
        part.render(poseStack, buffer.getBuffer(GlowRenderType.additive(trimTexture)), packedLight, 0, GlowRenderType.tint(strength));
    }
}
