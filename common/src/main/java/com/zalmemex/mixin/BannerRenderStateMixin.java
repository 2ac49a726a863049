/*
 * Gives the banner render state one glow bitmask, read and written through GlowingBannerAccess.
 * Bit 0 is the base layer and bit i+1 is pattern i, with 0 meaning nothing glows.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowingBannerAccess;

import net.minecraft.client.renderer.blockentity.state.BannerRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(BannerRenderState.class)
public class BannerRenderStateMixin implements GlowingBannerAccess {
    @Unique public int glowUp$glowMask = 0; // bit 0 base, bit i+1 pattern i

    @Override public boolean glowUp$isBaseGlowing() {
        return (glowUp$glowMask & 1) != 0;
    }
    @Override public boolean glowUp$isPatternGlowing(int patternIndex) {
        // Example: pattern index 2 tests 1 << 3, which is 8, so a mask of 9 means the base and
        // pattern 2 both glow.
        return (glowUp$glowMask & (1 << (patternIndex + 1))) != 0;
    }
    @Override public int glowUp$getGlowMask() {
        return glowUp$glowMask;
    }
    @Override public void glowUp$setGlowMask(int mask) {
        this.glowUp$glowMask = mask;
    }
}
