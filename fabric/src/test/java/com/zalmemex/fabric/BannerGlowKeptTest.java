/*
 * Follows a banner's glow mask through each step of the block's life: placing a masked item,
 * saving the block entity to a tag, loading it back, dropping it, picking it and placing the drop
 * again. Bit 0 of the mask marks the base, and bit i+1 marks pattern layer i. A plain banner
 * placed last shows that a zero mask stays zero through placement and dropping.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalmemex.api.GlowingBannerAccess;
import com.zalmemex.util.BannerGlowUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BannerPatterns;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BannerGlowKeptTest {
    /**
     * The banner goes on top of this stone, at POS.
     */
    private static final BlockPos STONE = new BlockPos(0, 63, 0);
    private static final BlockPos POS = STONE.above();

    @BeforeAll
    static void start() {
        FabricStart.start(null);
    }

    /** Places the banner item by a right click on the stone's top, after clearing the cell. */
    private static BannerBlockEntity place(ServerLevel level, ItemStack item) {
        // Clearing the cell first lets every call place into an empty cell, even after an earlier
        // banner stood there.
        level.removeBlock(POS, false);
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, item);
        // The hit point at y 64 is the top face of the stone at y 63, so the item lands at POS.
        assertEquals(InteractionResult.SUCCESS, ServerPlayerGameMode.useItemOn(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 64, 0.5), Direction.UP, STONE, false)));
        return (BannerBlockEntity) level.getBlockEntity(POS);
    }

    private static int mask(BannerBlockEntity banner) {
        // Reads the mask through the access interface on the banner block entity. The cast fails
        // if the entity does not implement it.
        return ((GlowingBannerAccess) banner).glowUp$getGlowMask();
    }

    @Test
    void maskIsPlacedSavedLoadedDroppedAndPicked() {
        ServerLevel level = new ServerLevel();
        level.setBlock(STONE, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // For 0b101, bit 0 (the base) and bit 2 (the flower, layer 1) glow, while bit 1 (the
        // creeper, layer 0) does not.
        BannerBlockEntity blockEntity = place(level, Banners.banner(Items.WHITE_BANNER, 0b101, BannerPatterns.CREEPER, BannerPatterns.FLOWER));
        assertEquals(0b101, mask(blockEntity), "base and last layer glow");
        assertEquals(2, blockEntity.getPatterns().layers().size());
        BlockState banner = level.getBlockState(POS);

        // The saved tag holds the mask under GlowUpGlowMask, the same key ShieldGlowUtil uses for
        // shields.
        CompoundTag saved = blockEntity.saveWithId(HolderLookup.Provider.EMPTY);
        assertEquals(0b101, saved.getInt("GlowUpGlowMask"));
        // loadStatic builds a new block entity from the tag, so this proves the mask survives a
        // save and load.
        assertEquals(0b101, mask((BannerBlockEntity) BlockEntity.loadStatic(POS, banner, saved, HolderLookup.Provider.EMPTY)));

        // The first drop of the block must carry the mask as item data.
        ItemStack drop = Block.getDrops(banner, level, POS, blockEntity).get(0);
        assertEquals(0b101, BannerGlowUtil.readGlowMask(drop));
        // The pick-block stack must carry the mask too.
        assertEquals(0b101, BannerGlowUtil.readGlowMask(banner.getBlock().getCloneItemStack(level, POS, banner, false)));
        BannerBlockEntity again = place(level, drop);
        assertEquals(0b101, mask(again), "the drop placed again glows the same");
        // The patterns must match the original as well, not only the mask.
        assertEquals(blockEntity.getPatterns(), again.getPatterns());

        // The plain item replaces the glowing banner in the same cell. Its drop must read 0, with
        // nothing carried over from the earlier banner.
        BannerBlockEntity plain = place(level, new ItemStack(Items.WHITE_BANNER));
        assertEquals(0, mask(plain));
        assertEquals(0, BannerGlowUtil.readGlowMask(Block.getDrops(banner, level, POS, plain).get(0)));
    }
}
