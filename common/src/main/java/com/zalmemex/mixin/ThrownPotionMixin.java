/*
 * Routes every thrown potion hit to the mod's potion events before the game handles it.
 */
package com.zalmemex.mixin;

import com.zalmemex.events.PotionEvents;

import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands every thrown potion's hit, as the game reports it, to {@link PotionEvents#onPotionImpact}.
 */
@Mixin(AbstractThrownPotion.class)
public abstract class ThrownPotionMixin {

    @Inject(method = "onHit", at = @At("HEAD"))
    private void glowUp$onHit(HitResult hitResult, CallbackInfo ci) {
        // Injected at HEAD and not cancelled, so the potion's normal hit handling still runs
        // afterwards.
        PotionEvents.onPotionImpact((AbstractThrownPotion) (Object) this, hitResult);
    }
}
