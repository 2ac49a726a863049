// Stand-in for Minecraft's LivingEntity: mob effects that tick down and apply each tick.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();

    protected LivingEntity(Level level) {
        super(level);
    }

    public boolean addEffect(MobEffectInstance effect) {
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }

    /** One tick of each effect on the server; an effect whose time is up goes. */
    public void tick() {
        if (!(level() instanceof ServerLevel serverLevel)) return;
        for (MobEffectInstance effect : java.util.List.copyOf(activeEffects.values())) {
            MobEffect type = effect.getEffect().value();
            if (type.shouldApplyEffectTickThisTick(effect.getDuration(), effect.getAmplifier())) {
                type.applyEffectTick(serverLevel, this, effect.getAmplifier());
            }
            if (effect.tickDown() && activeEffects.get(effect.getEffect()) == effect) activeEffects.remove(effect.getEffect());
        }
    }
}
