/*
 * Checks the glow torch and glow paste blocks. Their light levels must match the values in
 * GlowUpConfig, and the torch's WATERLOGGED property must show as the block's fluid. For glow
 * paste, the REVEALED property must be set on placement and then follow whether a player holding
 * glow paste is nearby. Each test places or builds its own states at relative (2, 1, 2) and reads
 * them back from the live level at the absolute position.
 */
package com.zalmemex.gametest;

import com.zalmemex.blocks.GlowPasteBlock;
import com.zalmemex.blocks.GlowTorchBlock;
import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.registry.ModBlocks;
import com.zalmemex.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public final class GlowBlockTests {

    private GlowBlockTests() {}

    public static void glowTorchReportsConfiguredLightLevel(GameTestHelper helper) {
        BlockPos pos = new BlockPos(2, 1, 2);
        helper.m_177252_(pos, ((Block) ModBlocks.GLOW_TORCH.get()).m_49966_());

        ServerLevel level = helper.m_177100_();
        BlockPos absolutePos = helper.m_177449_(pos);
        // Reads the state back from the level instead of using the one placed, so the check covers
        // what the world actually holds. The config is read when the test runs.
        BlockState liveState = level.m_8055_(absolutePos);
        helper.m_246336_(
                liveState.m_60791_() == GlowUpConfig.get().glowTorchLightLevel,
                "expected the configured glow torch light level");

        helper.m_177412_();
    }

    /**
     * Nothing is placed here: the two states are compared directly. A dry torch must report an
     * empty fluid and a waterlogged one must report water.
     */
    public static void glowTorchTracksWaterloggedFluidState(GameTestHelper helper) {
        BlockState dry = ((Block) ModBlocks.GLOW_TORCH.get()).m_49966_()
                .m_61124_(GlowTorchBlock.WATERLOGGED, false);
        BlockState wet = ((Block) ModBlocks.GLOW_TORCH.get()).m_49966_()
                .m_61124_(GlowTorchBlock.WATERLOGGED, true);

        helper.m_246336_(dry.m_60819_().m_76178_(),
                "expected a dry glow torch to report no fluid");
        helper.m_246336_(wet.m_60819_().m_76152_() == Fluids.f_76193_,
                "expected a waterlogged glow torch to report water");

        helper.m_177412_();
    }

    public static void glowPasteReportsConfiguredLightLevel(GameTestHelper helper) {
        BlockPos pos = new BlockPos(2, 1, 2);
        // The UP face is switched on so the multiface state has at least one face, giving a real
        // paste block to place.
        BlockState state = ((Block) ModBlocks.GLOW_PASTE.get()).m_49966_()
                .m_61124_(MultifaceBlock.m_153933_(Direction.UP), true);
        helper.m_177252_(pos, state);

        ServerLevel level = helper.m_177100_();
        BlockPos absolutePos = helper.m_177449_(pos);
        BlockState liveState = level.m_8055_(absolutePos);
        helper.m_246336_(
                liveState.m_60791_() == GlowUpConfig.get().glowPasteLightLevel,
                "expected the configured glow paste light level");

        helper.m_177412_();
    }

    public static void glowPasteRevealsImmediatelyOnPlacement(GameTestHelper helper) {
        BlockPos pos = new BlockPos(2, 1, 2);
        BlockState state = ((Block) ModBlocks.GLOW_PASTE.get()).m_49966_()
                .m_61124_(MultifaceBlock.m_153933_(Direction.UP), true);
        helper.m_177252_(pos, state);
        // No tick or update runs before this check, so REVEALED must already be true straight
        // after placement.
        helper.m_177255_(pos, GlowPasteBlock.REVEALED, true);
        helper.m_177412_();
    }

    public static void glowPasteTracksNearbyPlayerHoldingPaste(GameTestHelper helper) {
        BlockPos pos = new BlockPos(2, 1, 2);
        // Starts revealed so the first update has something to hide.
        BlockState placed = ((Block) ModBlocks.GLOW_PASTE.get()).m_49966_()
                .m_61124_(MultifaceBlock.m_153933_(Direction.UP), true)
                .m_61124_(GlowPasteBlock.REVEALED, true);
        helper.m_177252_(pos, placed);

        ServerLevel level = helper.m_177100_();
        BlockPos absolutePos = helper.m_177449_(pos);
        GlowPasteBlock glowPaste = (GlowPasteBlock) ModBlocks.GLOW_PASTE.get();

        // Calls the block's update directly with a fresh random source, so the test does not wait
        // on the scheduler. No player has been added yet, so REVEALED must turn false.
        glowPaste.m_213897_(level.m_8055_(absolutePos), level, absolutePos,
                RandomSource.m_216327_());
        helper.m_277053_(
                level.m_8055_(absolutePos).m_61143_(GlowPasteBlock.REVEALED),
                "expected glow paste to hide when no player is holding glow paste nearby");

        // Places the player at the centre of the paste block's column and gives it one glow paste
        // item, so the second update has a nearby player holding paste.
        Player player = helper.m_287220_();
        player.m_6034_(absolutePos.m_123341_() + 0.5D, absolutePos.m_123342_(),
                absolutePos.m_123343_() + 0.5D);
        player.m_21008_(InteractionHand.MAIN_HAND,
                new ItemStack((ItemLike) ModItems.GLOW_PASTE_ITEM.get()));

        // The state is read again from the level, because the first update replaced the one read
        // earlier.
        glowPaste.m_213897_(level.m_8055_(absolutePos), level, absolutePos,
                RandomSource.m_216327_());
        helper.m_246336_(
                level.m_8055_(absolutePos).m_61143_(GlowPasteBlock.REVEALED),
                "expected glow paste to reveal when a player holding glow paste is nearby");

        helper.m_177412_();
    }
}
