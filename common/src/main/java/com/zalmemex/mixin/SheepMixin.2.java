/*
 * Adds a Boolean flag to each class_1472 entity, held in its data tracker rather than in a field.
 * The tracker entry is defined as false when the entity builds its tracked data, written under a
 * fixed key on save and read back on load. The interface getter and setter go through the same
 * tracker key.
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
	@Unique
	private static final class_2940<Boolean> GLOWUP_GLOW_INKED = class_2945.method_12791(class_1472.class, class_2943.field_13323);

	@Inject(method = "method_5693(Lnet/minecraft/class_2945$class_9222;)V", at = @At("TAIL"))
	private void glowUp$defineData(class_2945.class_9222 builder, CallbackInfo ci) {
		builder.method_56912(GLOWUP_GLOW_INKED, false);
	}

	@Inject(method = "method_5652(Lnet/minecraft/class_11372;)V", at = @At("TAIL"))
	private void glowUp$saveGlowInked(class_11372 view, CallbackInfo ci) {
		// This key string must match the one read in the load hook.
		view.method_71472("GlowUp_GlowInkedSheep", this.glowUp$isGlowInked());
	}

	@Inject(method = "method_5749(Lnet/minecraft/class_11368;)V", at = @At("TAIL"))
	private void glowUp$loadGlowInked(class_11368 view, CallbackInfo ci) {
		// An entity saved without this key loads as false, matching the default.
		this.glowUp$setGlowInked(view.method_71433("GlowUp_GlowInkedSheep", false));
	}

	@Override
	public boolean glowUp$isGlowInked() {
		return ((class_1472) (Object) this).method_5841().method_12789(GLOWUP_GLOW_INKED);
	}

	@Override
	public void glowUp$setGlowInked(boolean glowInked) {
		((class_1472) (Object) this).method_5841().method_12778(GLOWUP_GLOW_INKED, glowInked);
	}
}
