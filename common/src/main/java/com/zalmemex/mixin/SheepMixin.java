/*
 * Adds a boolean glow-ink flag to the mixed-in entity class. One static key is registered as
 * synced data with a default of false, written to and read from save data under
 * "GlowUp_GlowInkedSheep", and exposed through the GlowInkSheepAccess getter and setter.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowInkSheepAccess;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1472;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1472.class)
public abstract class SheepMixin implements GlowInkSheepAccess {
    /**
     * Static, so every instance shares one key, which the register, save, load, get and set steps
     * all use.
     */
    @Unique
    private static final class_2940<Boolean> GLOWUP_GLOW_INKED =
            class_2945.method_12791(class_1472.class, class_2943.field_13323);

    // Register synced data for glow ink state
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void glowUp$defineData(class_2945.class_9222 builder, CallbackInfo ci) {
        // The get and set calls rely on this entry having been defined here first.
        builder.method_56912(GLOWUP_GLOW_INKED, false);
    }

    // Save glow ink state to NBT
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void glowUp$saveGlowInked(class_11372 output, CallbackInfo ci) {
        output.method_71472("GlowUp_GlowInkedSheep", this.glowUp$isGlowInked());
    }

    // Load glow ink state from NBT
    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void glowUp$loadGlowInked(class_11368 input, CallbackInfo ci) {
        // The false fallback covers saves that lack this key. The value goes through the setter so
        // the synced entry is updated.
        this.glowUp$setGlowInked(input.method_71433("GlowUp_GlowInkedSheep", false));
    }

    // Interface methods
    @Override
    public boolean glowUp$isGlowInked() {
        // The cast through Object lets the mixin reach the target class's own methods.
        return ((class_1472)(Object)this).method_5841().method_12789(GLOWUP_GLOW_INKED);
    }

    @Override
    public void glowUp$setGlowInked(boolean glowInked) {
        ((class_1472)(Object)this).method_5841().method_12778(GLOWUP_GLOW_INKED, glowInked);
    }
}
