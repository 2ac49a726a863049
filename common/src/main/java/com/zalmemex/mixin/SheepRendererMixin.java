/*
 * Moves the glow ink flag from the sheep entity into the render state each time the renderer
 * extracts it, so wool layers that read only the state can see it.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowInkSheepAccess;

import net.minecraft.client.renderer.entity.SheepRenderer;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.world.entity.animal.sheep.Sheep;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Copies the sheep's glow ink flag into its render state, which {@link SheepRenderStateMixin}
 * gives a place for.
 */
@Mixin(SheepRenderer.class)
public abstract class SheepRendererMixin {

    /**
     * TAIL runs after vanilla has filled the state; both casts go through the mixin-added
     * interface.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void glowUp$copyGlowInk(Sheep sheep, SheepRenderState state, float partialTick, CallbackInfo ci) {
        ((GlowInkSheepAccess) (Object) state).glowUp$setGlowInked(((GlowInkSheepAccess) sheep).glowUp$isGlowInked());
    }
}
