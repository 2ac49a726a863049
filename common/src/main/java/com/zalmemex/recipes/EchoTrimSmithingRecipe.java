/*
 * Smithing recipe that marks a trimmed base item with the "GlowUp_EchoTrim" flag while the
 * echoArmorTrims feature gate is on. matches applies the gate, the default ingredient test, a
 * trim-component check and a check that the flag is not already set. assemble repeats those checks
 * and returns an empty stack if any fails. It sets the echo flag on a copy and clears
 * "GlowUp_GlowingTrim", so a result never carries both trim flags.
 */
package com.zalmemex.recipes;

import com.zalmemex.registry.ModRecipes;
import com.zalmemex.util.FeatureGates;
import com.zalmemex.util.NBTUtil;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;

public final class EchoTrimSmithingRecipe implements SmithingRecipe {

    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;

    public EchoTrimSmithingRecipe(final Ingredient template, final Ingredient base, final Ingredient addition) {
        this.template = template;
        this.base = base;
        this.addition = addition;
    }

    @Override
    public PlacementInfo placementInfo() {
        // Ingredients are listed in the slot order template, base, addition.
        return PlacementInfo.create(List.of(template, base, addition));
    }

    @Override
    public Optional<Ingredient> templateIngredient() {
        return Optional.of(template);
    }

    @Override
    public Ingredient baseIngredient() {
        return base;
    }

    @Override
    public Optional<Ingredient> additionIngredient() {
        return Optional.of(addition);
    }

    @Override
    public boolean matches(final SmithingRecipeInput input, final Level level) {
        if (!FeatureGates.echoArmorTrims()) return false;
        // The inherited matches tests each input slot against the ingredients returned by the
        // three getters above.
        if (!SmithingRecipe.super.matches(input, level)) return false;

        final ItemStack baseStack = input.base();
        if (!baseStack.has(DataComponents.TRIM)) return false;

        // Rejecting an already echo-flagged base stops the recipe from being applied twice to the
        // same item.
        return !NBTUtil.isGlowing(baseStack, "GlowUp_EchoTrim");
    }

    @Override
    public ItemStack assemble(final SmithingRecipeInput input) {
        // Repeating the checks here means a disabled gate, an empty or untrimmed base, or an
        // already-flagged base yields ItemStack.EMPTY even when matches was not consulted.
        if (!FeatureGates.echoArmorTrims()) return ItemStack.EMPTY;
        final ItemStack baseStack = input.base();
        if (baseStack.isEmpty() || !baseStack.has(DataComponents.TRIM)) return ItemStack.EMPTY;
        if (NBTUtil.isGlowing(baseStack, "GlowUp_EchoTrim")) return ItemStack.EMPTY;

        final ItemStack result = baseStack.copy();
        NBTUtil.setGlowing(result, "GlowUp_EchoTrim", true);
        // For example, a base carrying "GlowUp_GlowingTrim" leaves with only "GlowUp_EchoTrim"
        // set.
        NBTUtil.clearGlowing(result, "GlowUp_GlowingTrim");
        return result;
    }

    @Override
    public String group() {
        return "";
    }

    @Override
    public boolean showNotification() {
        return true;
    }

    @Override
    public RecipeSerializer<? extends SmithingRecipe> getSerializer() {
        return ModRecipes.ECHO_TRIM_SMITHING_SERIALIZER.get();
    }

    public Ingredient template() { return template; }
    public Ingredient base() { return base; }
    public Ingredient addition() { return addition; }
}
