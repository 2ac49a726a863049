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

/**
 * Adds an extra glow pass to Elytra Trims' trim overlay. The trim is still rendered as before; if the
 * trim has a glow strength, {@link TrimLight} draws the glow on top using Elytra Trims' atlas.
 *
 * <p>
 * {@code require = 0} lets the redirect fall away when the target is missing. If Elytra Trims' atlas
 * cannot be linked, the glow is turned off for the rest of the session and a warning is logged once.
 */
@Mixin(targets = "dev.kikugie.elytratrims.client.render.TrimOverlayRenderer", remap = false)
public abstract class ElytraTrimGlowMixin {
    @Unique
    private static boolean glowUp$failed;

    @Redirect(method = "render", at = @At(value = "INVOKE", target = "Ldev/kikugie/elytratrims/client/render/FeatureRendererKt;render"), require = 0)
    private void glowUp$drawElytraTrimGlow(Model model, TextureAtlasSprite sprite,
                                           PoseStack poseStack, MultiBufferSource buffer,
                                           ItemStack stack, int light, int color) {
        // The original call runs first, so the trim is always drawn, and the glow goes on top of
        // it.
        FeatureRendererKt.render(model, sprite, poseStack, buffer, stack, light, color);

        float strength = TrimLight.glowStrength(stack);

        // With no strength, or after an earlier failure, only the normal trim is rendered.
        if (strength <= 0f || glowUp$failed) {
            return;
        }

        try {
            TrimLight.drawGlow(model, poseStack, buffer, ETAtlasHolder.INSTANCE.getId(), sprite, strength);
        } catch (LinkageError e) {
            glowUp$failed = true;
            GlowUp.LOGGER.warn("Elytra trims keep their light but not their extra glow, Elytra Trims' atlas is not where it was", e);
        }
    }
}
