// Stand-in for Supplementaries' flag-from-banner recipe: a flag and a banner give a flag with the
// banner's patterns.
package net.mehvahdjukaar.supplementaries.common.items.crafting;

import net.mehvahdjukaar.supplementaries.reg.ModRegistry;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

public class FlagFromBannerRecipe {
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        ItemStack banner = ItemStack.EMPTY;
        ItemStack flag = ItemStack.EMPTY;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.getItem() instanceof BannerItem) banner = stack;
            else if (stack.is(ModRegistry.FLAG_WHITE_ITEM)) flag = stack;
        }
        if (banner.isEmpty() || flag.isEmpty()) return ItemStack.EMPTY;
        ItemStack result = flag.copyWithCount(1);
        result.set(DataComponents.BANNER_PATTERNS, banner.get(DataComponents.BANNER_PATTERNS));
        return result;
    }
}
