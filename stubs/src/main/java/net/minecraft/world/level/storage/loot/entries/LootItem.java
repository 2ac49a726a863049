// Stand-in for Minecraft's single-item loot entry.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Lacks the game's weight, conditions and functions.
 */
public record LootItem(Item item) {
    public static Builder lootTableItem(Item item) { return new Builder(item); }

    public ItemStack create() { return new ItemStack(item); }

    public record Builder(Item item) {
        public LootItem build() { return new LootItem(item); }
    }
}
