// Stand-in for Minecraft's Ingredient: the items a recipe slot accepts, read from an item id, an
// item tag (#id) or a list of them.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::decode, Ingredient::encode);
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = List.copyOf(items);
    }

    public static Ingredient of(Item... items) { return new Ingredient(List.of(items)); }

    @Override
    public boolean test(ItemStack stack) { return !stack.isEmpty() && items.contains(stack.getItem()); }

    private static Ingredient decode(JsonElement json) {
        List<Item> items = new ArrayList<>();
        for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            String id = element.getAsString();
            if (id.startsWith("#")) {
                items.addAll(ItemTags.get(Identifier.parse(id.substring(1))));
                continue;
            }
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
            if (item == null) throw new IllegalArgumentException("Unknown item " + element);
            items.add(item);
        }
        // An empty list is accepted here; the game's codec rejects an ingredient with no items.
        return new Ingredient(items);
    }

    /**
     * A tag ingredient is written as its item list, not the #tag form the game's codec writes.
     */
    private static JsonElement encode(Ingredient ingredient) {
        JsonArray array = new JsonArray();
        ingredient.items.forEach(item -> array.add(new JsonPrimitive(BuiltInRegistries.ITEM.getKey(item).toString())));
        return array;
    }
}
