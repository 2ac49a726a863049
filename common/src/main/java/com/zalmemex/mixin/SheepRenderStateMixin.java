/*
 * Adds a glow-inked flag to the sheep render state, read and written through GlowInkSheepAccess.
 * It defaults to false.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowInkSheepAccess;

import net.minecraft.client.renderer.entity.state.SheepRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(SheepRenderState.class)
public class SheepRenderStateMixin implements GlowInkSheepAccess {

    @Unique
    private boolean glowUp$isGlowInked = false;

    @Override
    public boolean glowUp$isGlowInked() {
        return glowUp$isGlowInked;
    }

    @Override
    public void glowUp$setGlowInked(boolean value) {
        this.glowUp$isGlowInked = value;
    }
}
