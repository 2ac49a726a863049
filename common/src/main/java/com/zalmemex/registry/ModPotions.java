package com.zalmemex.registry;

import com.zalmemex.platform.Services;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;

/**
 * Revealing lasts 600 ticks, which a splash turns into 600 ticks of light; the long potion's 1200
 * gives 1200 ticks of light, and the strong one is level II.
 */
public final class ModPotions {
    public static final Supplier<Potion> REVEALING = register("revealing", 600, 0);
    public static final Supplier<Potion> REVEALING_LONG = register("long_revealing", 1200, 0);
    public static final Supplier<Potion> REVEALING_STRONG = register("strong_revealing", 300, 1);

    private ModPotions() {}

    private static Supplier<Potion> register(String name, int duration, int amplifier) {
        return Services.PLATFORM.register(BuiltInRegistries.POTION, name, () -> new Potion("revealing",
                new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(ModPotionEffects.REVEALING.get()), duration, amplifier)));
    }

    public static void init() {}
}
