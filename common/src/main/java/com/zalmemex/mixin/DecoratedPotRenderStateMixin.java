/*
 * Adds a glowing-sides bitmask to the decorated pot render state, exposed through
 * GlowingPotAccess. It defaults to 0, meaning no side glows.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowingPotAccess;

import net.minecraft.client.renderer.blockentity.state.DecoratedPotRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(DecoratedPotRenderState.class)
public class DecoratedPotRenderStateMixin implements GlowingPotAccess {
    @Unique public int glowUp$glowSides = 0;
    @Override public int glowUp$getGlowingPotSides() { return glowUp$glowSides; }
    @Override public void glowUp$setGlowingPotSides(int sidesBitmask) { this.glowUp$glowSides = sidesBitmask; }
}
