package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalmemex.api.GlowingBannerAccess;
import com.zalmemex.util.BannerGlowUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BannerGlowKeptTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @BeforeAll
    static void start() {
        FabricStart.start(null);
    }

    @Test
    void maskIsSavedLoadedDroppedAndPicked() {
        ServerLevel level = new ServerLevel();
        BlockState banner = Blocks.WHITE_BANNER.defaultBlockState();
        level.setBlock(POS, banner, Block.UPDATE_ALL);
        BannerBlockEntity blockEntity = (BannerBlockEntity) level.getBlockEntity(POS);
        CompoundTag placed = new CompoundTag();
        placed.putInt("GlowUpGlowMask", 0b101);
        blockEntity.loadWithComponents(placed, HolderLookup.Provider.EMPTY);

        CompoundTag saved = blockEntity.saveWithId(HolderLookup.Provider.EMPTY);
        assertEquals(0b101, saved.getInt("GlowUpGlowMask"));
        BannerBlockEntity reloaded = new BannerBlockEntity(POS, banner);
        reloaded.loadWithComponents(saved, HolderLookup.Provider.EMPTY);
        assertEquals(0b101, ((GlowingBannerAccess) reloaded).glowUp$getGlowMask());
        BannerBlockEntity plain = new BannerBlockEntity(POS, banner);
        plain.loadWithComponents(new CompoundTag(), HolderLookup.Provider.EMPTY);
        assertEquals(0, ((GlowingBannerAccess) plain).glowUp$getGlowMask());

        ItemStack drop = Block.getDrops(banner, level, POS, blockEntity).get(0);
        assertEquals(0b101, BannerGlowUtil.readGlowMask(drop));
        assertEquals(0b101, BannerGlowUtil.readGlowMask(banner.getBlock().getCloneItemStack(level, POS, banner, false)));
        assertEquals(0, BannerGlowUtil.readGlowMask(Block.getDrops(banner, level, POS, plain).get(0)));
    }
}
