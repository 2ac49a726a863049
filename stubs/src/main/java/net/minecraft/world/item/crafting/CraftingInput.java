// Stand-in for Minecraft's CraftingInput: the stacks of a crafting grid.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CraftingInput(List<ItemStack> items) {
    public static CraftingInput of(ItemStack... items) { return new CraftingInput(List.of(items)); }

    public int size() { return items.size(); }

    public ItemStack getItem(int index) { return items.get(index); }
}
