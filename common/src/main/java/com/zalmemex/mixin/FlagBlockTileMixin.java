/*
 * Stores a glow mask on each flag block entity. `loadAdditional` reads it from the saved tag,
 * `saveAdditional` writes it back, and `glowUp$getGlowMask` hands it to renderers through
 * `GlowingBannerAccess`. Both injections use require = 0, so they are skipped without error if the
 * target methods are absent.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowingBannerAccess;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Persists the glow mask on Supplementaries flag block entities so a placed
 * flag keeps its glowing patterns, and exposes it for the flag glow renderer.
 */
@Mixin(targets = "net.mehvahdjukaar.supplementaries.common.block.tiles.FlagBlockTile")
public abstract class FlagBlockTileMixin implements GlowingBannerAccess {

    @Unique private int glowUp$glowMask;

    @Override
    public int glowUp$getGlowMask() {
        return this.glowUp$glowMask;
    }

    @Inject(method = "loadAdditional", at = @At("TAIL"), require = 0)
    private void glowUp$loadGlowData(CompoundTag tag, HolderLookup.Provider registries, CallbackInfo ci) {
        // A tag without the key reads as 0, so a flag saved without glow loads as plain instead of
        // keeping an earlier mask.
        this.glowUp$glowMask = tag.getInt("GlowUpGlowMask");
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"), require = 0)
    private void glowUp$saveGlowData(CompoundTag tag, HolderLookup.Provider registries, CallbackInfo ci) {
        // A zero mask is not written, so a plain flag saves the same tag as it would without this
        // mixin.
        if (this.glowUp$glowMask != 0) {
            tag.putInt("GlowUpGlowMask", this.glowUp$glowMask);
        }
    }
}
