/*
 * Declares the revealing potion brewing recipes as input, ingredient and output triples. They are
 * passed to a loader-supplied MixConsumer, so common code needs no loader's brewing API.
 */
package com.zalmemex.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;

/**
 * The revealing brewing chain, handed to whichever loader's brewing builder calls it.
 */
public final class BrewingRecipeRegistry {

    @FunctionalInterface
    public interface MixConsumer {
        void addMix(Holder<Potion> input, Item ingredient, Holder<Potion> output);
    }

    private BrewingRecipeRegistry() {}

    public static void registerBrewingRecipes(MixConsumer mix) {
        // Calling get() here needs ModPotions to be registered already, so this runs only after
        // registration.
        Holder<Potion> revealing = BuiltInRegistries.POTION.wrapAsHolder(ModPotions.REVEALING.get());
        Holder<Potion> revealingLong = BuiltInRegistries.POTION.wrapAsHolder(ModPotions.REVEALING_LONG.get());
        Holder<Potion> revealingStrong = BuiltInRegistries.POTION.wrapAsHolder(ModPotions.REVEALING_STRONG.get());
        // Glow ink turns an awkward potion into revealing; redstone then lengthens it and
        // glowstone strengthens it, and the long and strong forms convert into each other.
        mix.addMix(Potions.AWKWARD, Items.GLOW_INK_SAC, revealing);
        mix.addMix(revealing, Items.REDSTONE, revealingLong);
        mix.addMix(revealing, Items.GLOWSTONE_DUST, revealingStrong);
        mix.addMix(revealingLong, Items.GLOWSTONE_DUST, revealingStrong);
        mix.addMix(revealingStrong, Items.REDSTONE, revealingLong);
    }
}
