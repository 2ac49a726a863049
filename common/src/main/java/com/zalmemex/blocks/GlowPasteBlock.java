/*
 * A multiface block that keeps a REVEALED flag true while some player near it holds the glow paste
 * item in either hand, and false otherwise. onPlace marks freshly placed paste as revealed and
 * starts a server-side scheduled tick. Each tick checks for such a player, writes REVEALED only
 * when it differs, and schedules the next check 5 ticks later, so the loop keeps going for as long
 * as the block stays. Random ticks do nothing, and the spreader is only handed out through
 * getSpreader.
 */
package com.zalmemex.blocks;

import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.registry.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.MultifaceSpreader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;

public class GlowPasteBlock extends MultifaceBlock {
    public static final BooleanProperty REVEALED = BooleanProperty.create("revealed");

    private final MultifaceSpreader spreader = new MultifaceSpreader(this);

    public GlowPasteBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Rebuilds the block from its properties through the single-argument constructor.
     */
    public MapCodec<? extends MultifaceBlock> codec() {
        return simpleCodec(GlowPasteBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(REVEALED);
    }

    public MultifaceSpreader getSpreader() {
        return this.spreader;
    }

    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Do not participate in vanilla multiface random spreading.
    }

    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (level.isClientSide()) return;

        boolean shouldBeRevealed = checkForNearbyPlayerWithItem(level, pos);
        boolean currentlyRevealed = state.getValue(REVEALED);

        // The state is written only on change, which avoids a block update on every poll.
        // UPDATE_ALL notifies neighbours and sends the change to clients. Polling is rescheduled
        // either way.
        if (shouldBeRevealed != currentlyRevealed) {
            level.setBlock(pos, state.setValue(REVEALED, shouldBeRevealed), Block.UPDATE_ALL);
        }

        // Polling for player proximity needs to continue.
        level.scheduleTick(pos, this, 5);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);

        // setBlock on this same block also calls onPlace, with oldState of this block. That
        // includes the REVEALED write in tick and the write just below. The check keeps those
        // calls from forcing REVEALED back to true and from starting a second polling loop.
        if (!oldState.is(state.getBlock())) {
            // Newly placed paste starts revealed.
            level.setBlock(pos, state.setValue(REVEALED, true), Block.UPDATE_ALL);

            // Start the proximity polling loop.
            if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {
                serverLevel.scheduleTick(pos, this, 5);
            }
        }
    }

    /**
     * Uses the configured radius, or 10 when that value is negative, and returns true as soon as
     * one player inside the box qualifies.
     */
    private boolean checkForNearbyPlayerWithItem(Level level, BlockPos pos) {
        int configRadius = GlowUpConfig.get().glowPasteRevealRadius;
        int radius = configRadius >= 0 ? configRadius : 10;
        // The box is the one-block cube grown by radius on every side: radius 10 gives a 21×21×21
        // box centred on the block, and radius 0 gives just the block's own cube.
        AABB searchBox = new AABB(pos).inflate(radius);

        for (Player player : level.getEntitiesOfClass(Player.class, searchBox)) {
            ItemStack main = player.getMainHandItem();
            ItemStack off = player.getOffhandItem();

            // A player counts when either hand holds a non-empty stack of the glow paste item.
            if ((!main.isEmpty() && main.is(ModItems.GLOW_PASTE_ITEM.get())) ||
                    (!off.isEmpty() && off.is(ModItems.GLOW_PASTE_ITEM.get()))) {
                return true;
            }
        }
        return false;
    }
}
