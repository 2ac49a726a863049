// Stand-in for Minecraft's item tags, the ones recipe data names; the game fills them from data,
// the stand-in from what it holds.
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    private static final Map<Identifier, Set<Item>> TAGS = Map.of(
            Identifier.withDefaultNamespace("trimmable_armor"), Set.of(Items.IRON_CHESTPLATE));

    private ItemTags() {}

    public static Set<Item> get(Identifier tag) {
        Set<Item> items = TAGS.get(tag);
        if (items == null) throw new IllegalArgumentException("Unknown item tag " + tag);
        return items;
    }
}
