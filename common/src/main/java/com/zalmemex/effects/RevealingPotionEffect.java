/*
 * Gives its holder a beneficial effect that keeps them outlined by reapplying a short Glowing
 * effect on every tick.
 */
package com.zalmemex.effects;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class RevealingPotionEffect extends MobEffect {
    public RevealingPotionEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFFFF);
    }

    @Override
    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
        // Each 20-tick refresh hides its particles, and since it is renewed every tick, glowing
        // fades about a second after this effect ends.
        entity.addEffect(new MobEffectInstance(MobEffects.GLOWING, 20, 0, false, false));
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }
}
