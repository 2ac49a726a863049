// Stand-in for Minecraft's SmithingRecipe: by default it matches when each slot's ingredient
// accepts the stack there.
package net.minecraft.world.item.crafting;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface SmithingRecipe {
    PlacementInfo placementInfo();

    Optional<Ingredient> templateIngredient();

    Ingredient baseIngredient();

    Optional<Ingredient> additionIngredient();

    default boolean matches(SmithingRecipeInput input, Level level) {
        return templateIngredient().map(i -> i.test(input.template())).orElse(input.template().isEmpty())
                && baseIngredient().test(input.base())
                && additionIngredient().map(i -> i.test(input.addition())).orElse(input.addition().isEmpty());
    }

    ItemStack assemble(SmithingRecipeInput input);

    String group();

    boolean showNotification();

    RecipeSerializer<? extends SmithingRecipe> getSerializer();
}
