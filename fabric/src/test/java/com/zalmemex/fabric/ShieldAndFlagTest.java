package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zalmemex.api.GlowingBannerAccess;
import com.zalmemex.util.BannerGlowUtil;
import com.zalmemex.util.ShieldGlowUtil;

import net.mehvahdjukaar.supplementaries.common.block.tiles.FlagBlockTile;
import net.mehvahdjukaar.supplementaries.common.items.crafting.FlagFromBannerRecipe;
import net.mehvahdjukaar.supplementaries.reg.ModRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.ShieldDecorationRecipe;
import net.minecraft.world.level.block.entity.BannerPatterns;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ShieldAndFlagTest {

    @BeforeAll
    static void start() {
        FabricStart.start(null);
    }

    @Test
    void shieldAndFlagRecipesCarryTheMaskAndTheFlagBlockKeepsIt() {
        ItemStack banner = Banners.banner(Items.WHITE_BANNER, 0b1011, BannerPatterns.CREEPER, BannerPatterns.FLOWER, BannerPatterns.STRIPE_BOTTOM);
        ItemStack shield = new ShieldDecorationRecipe().assemble(CraftingInput.of(banner, new ItemStack(Items.SHIELD)));
        assertEquals(11, ShieldGlowUtil.glowMask(shield));
        ItemStack plainShield = new ShieldDecorationRecipe().assemble(CraftingInput.of(Banners.banner(Items.WHITE_BANNER, 0), new ItemStack(Items.SHIELD)));
        assertNull(plainShield.get(DataComponents.CUSTOM_DATA));

        ItemStack flag = new FlagFromBannerRecipe().assemble(CraftingInput.of(new ItemStack(ModRegistry.FLAG_WHITE_ITEM),
                Banners.banner(Items.WHITE_BANNER, 0), Banners.banner(Items.WHITE_BANNER, 0b10, BannerPatterns.CREEPER),
                Banners.banner(Items.WHITE_BANNER, 0b1, BannerPatterns.CREEPER)), HolderLookup.Provider.EMPTY);
        assertEquals(0b10, BannerGlowUtil.readGlowMask(flag));

        FlagBlockTile tile = new FlagBlockTile(BlockPos.ZERO, ModRegistry.FLAG_WHITE.defaultBlockState());
        CompoundTag placed = new CompoundTag();
        placed.putInt("GlowUpGlowMask", 3);
        tile.loadWithComponents(placed, HolderLookup.Provider.EMPTY);
        CompoundTag saved = tile.saveWithId(HolderLookup.Provider.EMPTY);
        assertEquals(3, saved.getInt("GlowUpGlowMask"));
        FlagBlockTile reloaded = new FlagBlockTile(BlockPos.ZERO, ModRegistry.FLAG_WHITE.defaultBlockState());
        reloaded.loadWithComponents(saved, HolderLookup.Provider.EMPTY);
        assertEquals(3, ((GlowingBannerAccess) reloaded).glowUp$getGlowMask());
    }
}
