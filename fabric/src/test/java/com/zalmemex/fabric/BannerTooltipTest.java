/*
 * Checks which tooltip lines of a two-layer banner are tinted aqua for a given glow mask. The base
 * bit tints the name line, and each layer bit tints that layer's line. On a flag item with only
 * the first layer glowing, every line is tinted. With the config switch off, no line is tinted.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalmemex.config.GlowUpConfig;

import java.util.List;

import net.mehvahdjukaar.supplementaries.reg.ModRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.entity.BannerPatterns;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BannerTooltipTest {

    @BeforeAll
    static void start() {
        FabricStart.start(null);
    }

    /** For each line, whether it is tinted aqua. */
    private static List<Boolean> aqua(Item item, int mask) {
        ItemStack stack = Banners.banner(item, mask, BannerPatterns.CREEPER, BannerPatterns.FLOWER);
        List<Component> lines = stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
        // Three lines, the name and one per layer, so line i lines up with mask bit i.
        assertEquals(3, lines.size());
        return lines.stream().map(line -> ((MutableComponent) line).getFormatting().contains(ChatFormatting.AQUA)).toList();
    }

    @Test
    void glowingBaseTintsTheNameAndGlowingLayersTintTheirOwnLines() {
        assertEquals(List.of(true, false, false), aqua(Items.WHITE_BANNER, 0b001));
        assertEquals(List.of(false, false, true), aqua(Items.WHITE_BANNER, 0b100));
        assertEquals(List.of(true, true, true), aqua(ModRegistry.FLAG_WHITE_ITEM, 0b010), "a flag tints its name and every pattern line");
        assertEquals(List.of(false, false, false), aqua(Items.WHITE_BANNER, 0));
        // The switch is left off on the shared config after this test.
        GlowUpConfig.get().enableGlowingBanners = false;
        assertEquals(List.of(false, false, false), aqua(Items.WHITE_BANNER, 0b111));
    }
}
