/*
 * Adds a bitmask of glowing sides to each decorated pot block entity. It can be read and written
 * through GlowingPotAccess and is kept in NBT under GlowUp_GlowingPot, hooked to the end of the
 * vanilla load and save. The same key also comes in on pot items from DecoratedPotBlockMixin.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowingPotAccess;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DecoratedPotBlockEntity.class)
public abstract class DecoratedPotBlockEntityMixin implements GlowingPotAccess {

    /**
     * Bit 0b1 is front, 0b10 back, 0b100 left and 0b1000 right, matching the renderer's side bits,
     * so 0x0F means all four.
     */
    @Unique private int glowUp$glowingSides;

    @Override
    public int glowUp$getGlowingPotSides() { return this.glowUp$glowingSides; }

    @Override
    public void glowUp$setGlowingPotSides(int sidesBitmask) { this.glowUp$glowingSides = sidesBitmask; }

    @Inject(method = "loadAdditional", at = @At("TAIL"))
    private void glowUp$load(CompoundTag tag, HolderLookup.Provider registries, CallbackInfo ci) {
        // A byte-typed (boolean) value marks all four sides as glowing.
        if (tag.contains("GlowUp_GlowingPot", 1) && tag.getBoolean("GlowUp_GlowingPot")) {
            this.glowUp$glowingSides = 0x0F;
        } else {
            // Otherwise the key holds the int mask itself; a missing key gives 0.
            this.glowUp$glowingSides = tag.getInt("GlowUp_GlowingPot");
        }
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"))
    private void glowUp$saveAdditional(CompoundTag tag, HolderLookup.Provider registries, CallbackInfo ci) {
        // Zero writes nothing, so pots with no glow keep their vanilla NBT.
        if (this.glowUp$glowingSides != 0) {
            tag.putInt("GlowUp_GlowingPot", this.glowUp$glowingSides);
        }
    }
}
