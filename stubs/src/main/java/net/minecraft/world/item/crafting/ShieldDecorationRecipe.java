// Stand-in for Minecraft's shield decoration recipe: a banner and a plain shield give the shield
// with the banner's patterns.
package net.minecraft.world.item.crafting;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public class ShieldDecorationRecipe {
    public ItemStack assemble(CraftingInput input) {
        ItemStack banner = ItemStack.EMPTY;
        ItemStack shield = ItemStack.EMPTY;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.getItem() instanceof BannerItem) banner = stack;
            else if (stack.is(Items.SHIELD)) shield = stack;
        }
        if (banner.isEmpty() || shield.isEmpty()) return ItemStack.EMPTY;
        ItemStack result = shield.copyWithCount(1);
        BannerPatternLayers patterns = banner.get(DataComponents.BANNER_PATTERNS);
        // Only the patterns are copied; Minecraft also gives the shield the banner's colour as its
        // base colour.
        result.set(DataComponents.BANNER_PATTERNS, patterns == null ? BannerPatternLayers.EMPTY : patterns);
        return result;
    }
}
