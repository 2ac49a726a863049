/*
 * Adds an integer glow mask to each banner block entity. It is read through GlowingBannerAccess
 * and stored in the entity's NBT under GlowUpGlowMask, hooked to the end of the vanilla load and
 * save.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowingBannerAccess;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BannerBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BannerBlockEntity.class)
public abstract class BannerBlockEntityMixin implements GlowingBannerAccess {

    @Unique private int glowUp$glowMask;

    @Override
    public int glowUp$getGlowMask() { return glowUp$glowMask; }

    @Inject(method = "loadAdditional", at = @At("TAIL"))
    private void glowUp$loadGlowData(CompoundTag tag, HolderLookup.Provider registries, CallbackInfo ci) {
        // A missing key reads as 0, so banners saved without glow data load with no glow.
        this.glowUp$glowMask = tag.getInt("GlowUpGlowMask");
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"))
    private void glowUp$saveGlowData(CompoundTag tag, HolderLookup.Provider registries, CallbackInfo ci) {
        // A zero mask writes no key. That still round-trips, because a missing key loads back as
        // 0.
        if (this.glowUp$glowMask != 0)
            tag.putInt("GlowUpGlowMask", this.glowUp$glowMask);
    }
}
