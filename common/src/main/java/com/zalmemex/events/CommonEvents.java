/*
 * Handles glow ink sac use for the loader entrypoints. On a decorated pot side, the sac marks that
 * side glowing in a four-bit mask. On a sheep, it sets a glow-inked flag. Both handlers return
 * PASS when any check or feature gate fails. Persistent state is read and written only through the
 * GlowingPotAccess and GlowInkSheepAccess interfaces, which the block entity or entity must
 * implement.
 */
package com.zalmemex.events;

import com.zalmemex.api.GlowInkSheepAccess;
import com.zalmemex.api.GlowingPotAccess;
import com.zalmemex.util.FeatureGates;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.PotDecorations;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Loader-independent interaction handlers. State mutations are guarded by
 * {@code !level.isClientSide()}, while {@link InteractionResult#SUCCESS} is
 * returned on both sides so the hand swings.
 */
public class CommonEvents {

    /**
     * Every rejection before the commit returns PASS, so the click falls back to the normal use of
     * the sac or pot.
     */
    public static InteractionResult handleBlockRightClick(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        ItemStack itemStack = player.getItemInHand(hand);

        if (!(state.getBlock() instanceof DecoratedPotBlock)) {
            return InteractionResult.PASS;
        }

        if (!itemStack.is(Items.GLOW_INK_SAC)) {
            return InteractionResult.PASS;
        }

        if (!FeatureGates.glowingDecoratedPots()) {
            return InteractionResult.PASS;
        }

        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity == null) {
            return InteractionResult.PASS;
        }

        if (!(blockEntity instanceof DecoratedPotBlockEntity potEntity)) {
            return InteractionResult.PASS;
        }

        // Only the four side faces carry decorations, so clicks on the top and bottom are ignored.
        if (face == Direction.UP || face == Direction.DOWN) {
            return InteractionResult.PASS;
        }

        Direction potFacing = potEntity.getDirection();
        int sideBit = 0;

        // Maps the clicked face to one bit relative to the pot's facing: the same direction is
        // back (2), the opposite is front (1), counter-clockwise is left (4) and clockwise is
        // right (8). For example, on a north-facing pot, clicking the east face gives 8.
        if (face == potFacing) { sideBit = 2; }
        else if (face == potFacing.getOpposite()) { sideBit = 1; }
        else if (face == potFacing.getCounterClockWise()) { sideBit = 4; }
        else if (face == potFacing.getClockWise()) { sideBit = 8; }

        if (sideBit == 0) {
            return InteractionResult.PASS;
        }

        if (!(blockEntity instanceof GlowingPotAccess access)) {
            return InteractionResult.PASS;
        }

        PotDecorations decorations = potEntity.getDecorations();
        Item decorationItem = switch (sideBit) {
            case 1 -> decorations.front().orElse(Items.BRICK);
            case 2 -> decorations.back().orElse(Items.BRICK);
            case 4 -> decorations.left().orElse(Items.BRICK);
            case 8 -> decorations.right().orElse(Items.BRICK);
            default -> Items.BRICK;
        };

        // Undecorated sides report BRICK, so an empty side and one holding a plain brick are both
        // rejected.
        if (decorationItem == Items.BRICK) {
            return InteractionResult.PASS;
        }

        int current = access.glowUp$getGlowingPotSides();
        // A side that already glows is rejected, so no second sac is spent on it. For example,
        // mask 5 (front and left) plus a click on the right side becomes 13.
        if ((current & sideBit) != 0) {
            return InteractionResult.PASS;
        }

        // The checks above run on both sides, but only the server writes the mask and spends the
        // sac.
        if (!level.isClientSide()) {
            access.glowUp$setGlowingPotSides(current | sideBit);
            blockEntity.setChanged();
            level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
            // Players with instabuild (creative mode) keep their sac.
            if (!player.getAbilities().instabuild) {
                itemStack.shrink(1);
            }
        }
        return InteractionResult.SUCCESS;
    }

    public static InteractionResult handleEntityInteract(Player player, Entity entity, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);

        // Any sheep clicked with a sac is claimed with SUCCESS, even one that is already inked or
        // lacks the access interface, because the flag test runs only on the server.
        if (entity instanceof Sheep sheep && itemStack.is(Items.GLOW_INK_SAC)) {
            if (!FeatureGates.glowingSheep()) {
                return InteractionResult.PASS;
            }
            if (!player.level().isClientSide()) {
                if (sheep instanceof GlowInkSheepAccess access && !access.glowUp$isGlowInked()) {
                    access.glowUp$setGlowInked(true);
                    // Clears the entity's vanilla glowing tag, while the ink flag just set is kept
                    // through the access interface.
                    sheep.setGlowingTag(false);
                    if (!player.getAbilities().instabuild) {
                        itemStack.shrink(1);
                    }
                }
            }
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }
}
