/*
 * Adds a glow pass to the trim overlays drawn by an optional elytra trim renderer, matched by
 * class name with remap off and require 0, so nothing fails when that class or call is absent. The
 * redirect first runs the original feature render, then asks TrimLight for the pattern stack's
 * glow strength. It then draws the glow with TrimLight using the sprite and ETAtlasHolder's atlas
 * id.
 */
package com.zalmemex.mixin;

import com.zalmemex.GlowUp;
import com.zalmemex.client.TrimLight;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.kikugie.elytratrims.client.render.FeatureRendererKt;
import dev.kikugie.elytratrims.client.resource.ETAtlasHolder;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "dev.kikugie.elytratrims.client.render.TrimOverlayRenderer", remap = false)
public abstract class ElytraTrimGlowMixin {

    /**
     * Static, so one linkage failure turns the glow off for every renderer instance until the game
     * restarts.
     */
    @Unique private static boolean glowUp$failed;

    @Redirect(
            method = "render",
            at = @At(value = "INVOKE", target = "Ldev/kikugie/elytratrims/client/render/FeatureRendererKt;render"),
            require = 0
    )
    private void glowUp$drawElytraTrimGlow(Model model, TextureAtlasSprite materialSprite, PoseStack stack,
                                      MultiBufferSource buffer, ItemStack patternStack, int combinedLight, int overlay) {
        // The original draw comes first, so trims still render when the strength is zero or glow
        // has been turned off.
        FeatureRendererKt.render(model, materialSprite, stack, buffer, patternStack, combinedLight, overlay);

        float strength = TrimLight.glowStrength(patternStack);
        // A strength of zero or less means the pattern stack has no glow, so only the normal draw
        // happens.
        if (strength <= 0.0F || glowUp$failed) return;
        // Stop trying after the first linkage failure with the other mod's classes.
        try {
            TrimLight.drawGlow(model, stack, buffer, ETAtlasHolder.INSTANCE.getId(), materialSprite, strength);
        } catch (LinkageError e) {
            glowUp$failed = true;
            GlowUp.LOGGER.warn("Elytra trims keep their light but not their extra glow, Elytra Trims' atlas is not where it was", e);
        }
    }
}
