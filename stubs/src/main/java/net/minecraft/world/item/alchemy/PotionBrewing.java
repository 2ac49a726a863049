// Stand-in for Minecraft's PotionBrewing: container mixes (potion to splash to lingering) and
// potion mixes, built once; loaders add theirs through BUILD_HOOKS as the game's build runs.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class PotionBrewing {
    public static final List<Consumer<Builder>> BUILD_HOOKS = new ArrayList<>();

    private record Mix<T>(T from, Item ingredient, T to) {}

    private final List<Item> containers;
    private final List<Mix<Item>> containerMixes;
    private final List<Mix<Holder<Potion>>> potionMixes;

    private PotionBrewing(List<Item> containers, List<Mix<Item>> containerMixes, List<Mix<Holder<Potion>>> potionMixes) {
        this.containers = containers;
        this.containerMixes = containerMixes;
        this.potionMixes = potionMixes;
    }

    public static PotionBrewing bootstrap() {
        Builder builder = new Builder();
        builder.addContainer(Items.POTION);
        builder.addContainer(Items.SPLASH_POTION);
        builder.addContainer(Items.LINGERING_POTION);
        builder.addContainerRecipe(Items.POTION, Items.GUNPOWDER, Items.SPLASH_POTION);
        builder.addContainerRecipe(Items.SPLASH_POTION, Items.DRAGON_BREATH, Items.LINGERING_POTION);
        builder.addMix(Potions.WATER, Items.NETHER_WART, Potions.AWKWARD);
        BUILD_HOOKS.forEach(hook -> hook.accept(builder));
        return new PotionBrewing(List.copyOf(builder.containers), List.copyOf(builder.containerMixes), List.copyOf(builder.potionMixes));
    }

    /** The brewed stack, or empty when no mix takes this potion and ingredient. */
    public ItemStack mix(ItemStack ingredient, ItemStack potion) {
        // With no matching mix this returns empty, where the game's mix hands back the potion
        // stack unchanged; it also tries container mixes before potion mixes, the reverse of the
        // game's order.
        if (!containers.contains(potion.getItem())) return ItemStack.EMPTY;
        PotionContents contents = potion.get(DataComponents.POTION_CONTENTS);
        for (Mix<Item> mix : containerMixes) {
            if (potion.is(mix.from) && ingredient.is(mix.ingredient)) {
                ItemStack result = new ItemStack(mix.to);
                result.set(DataComponents.POTION_CONTENTS, contents);
                return result;
            }
        }
        for (Mix<Holder<Potion>> mix : potionMixes) {
            if (contents != null && contents.is(mix.from) && ingredient.is(mix.ingredient)) {
                ItemStack result = new ItemStack(potion.getItem());
                result.set(DataComponents.POTION_CONTENTS, new PotionContents(mix.to));
                return result;
            }
        }
        return ItemStack.EMPTY;
    }

    public static class Builder {
        private final List<Item> containers = new ArrayList<>();
        private final List<Mix<Item>> containerMixes = new ArrayList<>();
        private final List<Mix<Holder<Potion>>> potionMixes = new ArrayList<>();

        public void addContainer(Item container) { containers.add(container); }

        /**
         * Does not check that both items are potion items, which the game's builder throws on.
         */
        public void addContainerRecipe(Item from, Item ingredient, Item to) { containerMixes.add(new Mix<>(from, ingredient, to)); }

        public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) { potionMixes.add(new Mix<>(from, ingredient, to)); }
    }
}
