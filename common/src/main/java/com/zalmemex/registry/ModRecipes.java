/*
 * Registers one recipe serializer for each of the two trim smithing recipes with the platform
 * service, and keeps a supplier for each. Each serializer is a lambda that returns a map codec
 * with three required ingredient fields: template, base and addition. Decoding passes those fields
 * to the recipe's three-argument constructor in that order. Encoding reads them back through the
 * recipe's getters. Registration runs in the class's static initializer, so the class must be
 * loaded before the registry is read.
 */
package com.zalmemex.registry;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.zalmemex.platform.Services;
import com.zalmemex.recipes.EchoTrimSmithingRecipe;
import com.zalmemex.recipes.GlowTrimSmithingRecipe;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Serializers for the two trim recipes; the recipe data names them by type and is decoded through
 * these codecs.
 */
public final class ModRecipes {
    /**
     * The fields decode in template, base, addition order, which must match the constructor's
     * parameter order. A recipe entry that lacks any of the three fields fails to decode, because
     * fieldOf makes each field required.
     */
    public static final Supplier<RecipeSerializer<GlowTrimSmithingRecipe>> GLOW_TRIM_SMITHING_SERIALIZER =
            register("glow_trim_smithing", () -> RecordCodecBuilder.<GlowTrimSmithingRecipe>mapCodec(instance -> instance.group(
                            Ingredient.CODEC.fieldOf("template").forGetter(GlowTrimSmithingRecipe::template),
                            Ingredient.CODEC.fieldOf("base").forGetter(GlowTrimSmithingRecipe::base),
                            Ingredient.CODEC.fieldOf("addition").forGetter(GlowTrimSmithingRecipe::addition)
                    ).apply(instance, GlowTrimSmithingRecipe::new)));
    /**
     * Same three required fields and order as the glow serializer, but it builds the echo recipe
     * instead.
     */
    public static final Supplier<RecipeSerializer<EchoTrimSmithingRecipe>> ECHO_TRIM_SMITHING_SERIALIZER =
            register("echo_trim_smithing", () -> RecordCodecBuilder.<EchoTrimSmithingRecipe>mapCodec(instance -> instance.group(
                            Ingredient.CODEC.fieldOf("template").forGetter(EchoTrimSmithingRecipe::template),
                            Ingredient.CODEC.fieldOf("base").forGetter(EchoTrimSmithingRecipe::base),
                            Ingredient.CODEC.fieldOf("addition").forGetter(EchoTrimSmithingRecipe::addition)
                    ).apply(instance, EchoTrimSmithingRecipe::new)));

    private ModRecipes() {}

    /** The registry holds serializers of any recipe; each of these stays typed for its recipe. */
    @SuppressWarnings("unchecked")
    private static <T> Supplier<RecipeSerializer<T>> register(String name, RecipeSerializer<T> serializer) {
        // The cast goes through Registry<?> because Java won't cast the built-in registry straight
        // to one recipe type's registry. The platform receives a supplier of the serializer that
        // was built once above.
        return Services.PLATFORM.register((Registry<RecipeSerializer<T>>) (Registry<?>) BuiltInRegistries.RECIPE_SERIALIZER, name, () -> serializer);
    }

    /**
     * Has no body. Calling it loads the class, which runs both register calls above.
     */
    public static void init() {}
}
