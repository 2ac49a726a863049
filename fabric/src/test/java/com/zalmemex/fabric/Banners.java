package com.zalmemex.fabric;

import com.zalmemex.util.BannerGlowUtil;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

/** Banner and flag stacks for the tests. */
final class Banners {
    private Banners() {}

    /** The item with the given pattern layers (bottom first), in red, and the glow mask if non-zero. */
    @SafeVarargs
    static ItemStack banner(Item item, int mask, Holder<BannerPattern>... layers) {
        ItemStack stack = new ItemStack(item);
        BannerPatternLayers patterns = BannerPatternLayers.EMPTY;
        for (Holder<BannerPattern> layer : layers) patterns = patterns.add(layer.key().identifier(), DyeColor.RED);
        if (layers.length > 0) stack.set(DataComponents.BANNER_PATTERNS, patterns);
        BannerGlowUtil.applyGlowMask(stack, mask);
        return stack;
    }
}
