/*
 * Drives the loom menu with a glow ink sac in the pattern slot and checks its effect on banners
 * and flags. The ink makes the base glow on a banner with no layers, or else the top layer. A top
 * layer that already glows gives no result. Taking the result spends a sac only on the server. The
 * config switch turns all of this off. A third test checks that adding a normal pattern keeps the
 * bits of existing layers and leaves the new layer plain.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.util.BannerGlowUtil;

import net.mehvahdjukaar.supplementaries.reg.ModRegistry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BannerPatterns;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoomGlowInkTest {

    @BeforeAll
    static void start() {
        FabricStart.start(null);
    }

    @AfterEach
    void gateOn() {
        // Two tests turn the switch off. Setting it back after each test makes every test start
        // with the feature on.
        GlowUpConfig.get().enableGlowingBanners = true;
    }

    /**
     * Slot 0 holds the banner, slot 1 the dye and slot 2 the pattern item. Callers read the result
     * slot only after all three are set.
     */
    private static LoomMenu loom(Level level, ItemStack banner, ItemStack dye, ItemStack pattern) {
        LoomMenu menu = new LoomMenu(new Player(level));
        menu.getSlot(0).set(banner);
        menu.getSlot(1).set(dye);
        menu.getSlot(2).set(pattern);
        return menu;
    }

    private static ItemStack result(ItemStack banner) {
        // No dye is given, so the glow ink alone must be enough for a result.
        return loom(new ServerLevel(), banner, ItemStack.EMPTY, new ItemStack(Items.GLOW_INK_SAC)).getResultSlot().getItem();
    }

    @Test
    void glowInkMakesTheBaseOrTheLastLayerGlow() {
        // A banner with no layers gets mask 1, the base bit.
        assertEquals(1, BannerGlowUtil.readGlowMask(result(Banners.banner(Items.WHITE_BANNER, 0))));
        ItemStack twoLayers = result(Banners.banner(Items.WHITE_BANNER, 0, BannerPatterns.CREEPER, BannerPatterns.FLOWER));
        // A banner with two layers gets 0b100, which is bit 2 for the top layer, layer 1.
        assertEquals(0b100, BannerGlowUtil.readGlowMask(twoLayers));
        // The top layer already glows, so the result slot is empty.
        assertTrue(result(Banners.banner(Items.WHITE_BANNER, 0b100, BannerPatterns.CREEPER, BannerPatterns.FLOWER)).isEmpty(), "already glowing");
        assertEquals(1, BannerGlowUtil.readGlowMask(result(Banners.banner(ModRegistry.FLAG_WHITE_ITEM, 0))), "a flag glows the same way");
    }

    @Test
    void patternSlotTakesTheSacAndTakingTheResultSpendsOneOnTheServerOnly() {
        // The loop runs once on a server level and once on a level that reports client side.
        for (Level level : new Level[] {new ServerLevel(), new Level(true)}) {
            ItemStack sacs = new ItemStack(Items.GLOW_INK_SAC, 3);
            LoomMenu menu = loom(level, Banners.banner(Items.WHITE_BANNER, 0), ItemStack.EMPTY, sacs);
            assertTrue(menu.getSlot(2).mayPlace(new ItemStack(Items.GLOW_INK_SAC)));
            ItemStack taken = menu.getResultSlot().getItem();
            Player player = new Player(level);
            player.containerMenu = menu;
            menu.getResultSlot().onTake(player, taken);
            // The server spends one of the three sacs, while the client leaves the stack at 3.
            assertEquals(level.isClientSide() ? 3 : 2, sacs.getCount());
        }
        GlowUpConfig.get().enableGlowingBanners = false;
        // With banners switched off, the pattern slot refuses the sac even on an empty loom.
        assertFalse(loom(new ServerLevel(), ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY).getSlot(2).mayPlace(new ItemStack(Items.GLOW_INK_SAC)));
    }

    @Test
    void aNewPatternLayerStartsPlainAndTheGateOffIsVanilla() {
        ItemStack glowingBase = Banners.banner(Items.WHITE_BANNER, 0b11, BannerPatterns.CREEPER);
        LoomMenu menu = loom(new ServerLevel(), glowingBase, new ItemStack(Items.RED_DYE), new ItemStack(Items.CREEPER_BANNER_PATTERN));
        ItemStack patterned = menu.getResultSlot().getItem();
        // Adding one layer to the one-layer banner gives two layers.
        assertEquals(2, BannerGlowUtil.getPatternCount(patterned));
        assertEquals(0b11, BannerGlowUtil.readGlowMask(patterned), "the base and layer 0 keep their glow, layer 1 starts plain");

        // Bit 2 belongs to layer 1, which this one-layer banner lacks. After the loom adds that
        // layer, the bit must be cleared, leaving 0b001, so the new layer starts plain.
        ItemStack withStaleBit = Banners.banner(Items.WHITE_BANNER, 0b101, BannerPatterns.CREEPER);
        ItemStack cleared = loom(new ServerLevel(), withStaleBit, new ItemStack(Items.RED_DYE), new ItemStack(Items.CREEPER_BANNER_PATTERN)).getResultSlot().getItem();
        assertEquals(0b001, BannerGlowUtil.readGlowMask(cleared));

        GlowUpConfig.get().enableGlowingBanners = false;
        // With the switch off, glow ink alone gives no result.
        assertTrue(result(Banners.banner(Items.WHITE_BANNER, 0)).isEmpty());
    }
}
