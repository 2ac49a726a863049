/*
 * Registers the revealing mob effect with the platform helper; ModPotions builds each revealing
 * potion around it.
 */
package com.zalmemex.registry;

import com.zalmemex.effects.RevealingPotionEffect;
import com.zalmemex.platform.Services;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;

public final class ModPotionEffects {
    public static final Supplier<MobEffect> REVEALING =
            Services.PLATFORM.register(BuiltInRegistries.MOB_EFFECT, "revealing", RevealingPotionEffect::new);

    private ModPotionEffects() {}

    /**
     * Calling this loads the class, which performs the registration.
     */
    public static void init() {}
}
