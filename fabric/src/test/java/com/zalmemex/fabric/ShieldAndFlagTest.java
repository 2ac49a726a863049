/*
 * Checks that a banner's glow mask follows the banner into crafted items and blocks.
 * ShieldDecorationRecipe copies it onto a shield, and Supplementaries' FlagFromBannerRecipe copies
 * it onto a flag. The placed flag's block entity then keeps it through a save and a reload. At
 * each step the mask is read back through ShieldGlowUtil, BannerGlowUtil or the
 * GlowingBannerAccess cast.
 */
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
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.ShieldDecorationRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BannerPatterns;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ShieldAndFlagTest {

    @BeforeAll
    static void start() {
        FabricStart.start(null);
    }

    @Test
    void shieldAndFlagRecipesCarryTheMaskAndThePlacedFlagKeepsIt() {
        // 0b1011 is 11 in decimal, the value the shield must report.
        ItemStack banner = Banners.banner(Items.WHITE_BANNER, 0b1011, BannerPatterns.CREEPER, BannerPatterns.FLOWER, BannerPatterns.STRIPE_BOTTOM);
        ItemStack shield = new ShieldDecorationRecipe().assemble(CraftingInput.of(banner, new ItemStack(Items.SHIELD)));
        assertEquals(11, ShieldGlowUtil.glowMask(shield));
        ItemStack plainShield = new ShieldDecorationRecipe().assemble(CraftingInput.of(Banners.banner(Items.WHITE_BANNER, 0), new ItemStack(Items.SHIELD)));
        // A banner with mask 0 leaves the shield with no custom data at all, not an empty mask
        // entry.
        assertNull(plainShield.get(DataComponents.CUSTOM_DATA));

        ItemStack flag = new FlagFromBannerRecipe().assemble(CraftingInput.of(new ItemStack(ModRegistry.FLAG_WHITE_ITEM),
                Banners.banner(Items.WHITE_BANNER, 0), Banners.banner(Items.WHITE_BANNER, 0b10, BannerPatterns.CREEPER),
                Banners.banner(Items.WHITE_BANNER, 0b1, BannerPatterns.CREEPER)), HolderLookup.Provider.EMPTY);
        // The result carries 0b10, the mask of the second banner; an OR of all the input masks
        // would have given 0b11.
        assertEquals(0b10, BannerGlowUtil.readGlowMask(flag));

        ServerLevel level = new ServerLevel();
        // The stone at the origin gives the flag a top face to be placed on, and the hit at y 1 on
        // that face puts the flag at BlockPos.ZERO.above().
        level.setBlock(BlockPos.ZERO, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, flag);
        assertEquals(InteractionResult.SUCCESS, ServerPlayerGameMode.useItemOn(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 1, 0.5), Direction.UP, BlockPos.ZERO, false)));
        FlagBlockTile tile = (FlagBlockTile) level.getBlockEntity(BlockPos.ZERO.above());
        assertEquals(0b10, ((GlowingBannerAccess) tile).glowUp$getGlowMask());
        CompoundTag saved = tile.saveWithId(HolderLookup.Provider.EMPTY);
        // The mask is written as an int under GlowUpGlowMask, and loadStatic rebuilds the block
        // entity from that tag alone.
        assertEquals(0b10, saved.getInt("GlowUpGlowMask"));
        BlockEntity reloaded = BlockEntity.loadStatic(tile.getBlockPos(), tile.getBlockState(), saved, HolderLookup.Provider.EMPTY);
        assertEquals(0b10, ((GlowingBannerAccess) reloaded).glowUp$getGlowMask());
    }
}
