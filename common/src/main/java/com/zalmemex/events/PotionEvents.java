/*
 * Turns a thrown potion carrying the Revealing effect into temporary light blocks where it lands
 * on a block. The impact handler filters by feature gate, hit type, side and potion contents. It
 * derives a light level and lifetime from the Revealing instances, then places either one block or
 * a plus-shaped group of five. Each placed block stores its expiry in its block entity and also
 * gets a scheduled block tick.
 */
package com.zalmemex.events;

import com.zalmemex.blockentity.TemporaryLightBlockEntity;
import com.zalmemex.blocks.TemporaryLightBlock;
import com.zalmemex.registry.ModBlocks;
import com.zalmemex.registry.ModPotionEffects;
import com.zalmemex.util.FeatureGates;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class PotionEvents {

    public static void onPotionImpact(AbstractThrownPotion potion, HitResult hitResult) {
        if (!FeatureGates.revealingPotion()) {
            return;
        }
        if (hitResult.getType() != HitResult.Type.BLOCK) {
            return;
        }

        ItemStack potionStack = potion.getItem();
        if (potionStack.isEmpty()) {
            return;
        }

        // The BLOCK type check above is what makes this cast hold.
        BlockHitResult blockHit = (BlockHitResult) hitResult;
        Level level = potion.level();
        if (level.isClientSide()) {
            return;
        }

        PotionContents contents = potionStack.get(DataComponents.POTION_CONTENTS);
        if (contents == null) {
            return;
        }

        // Targets the block adjacent to the struck face rather than the struck block, so hitting
        // the top of a block at y 64 places the light at y 65.
        BlockPos impactPos = blockHit.getBlockPos().relative(blockHit.getDirection());
        // The registered effect is wrapped as a holder so it can be compared with each instance's
        // effect holder.
        Holder<MobEffect> revealingHolder = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(ModPotionEffects.REVEALING.get());

        boolean hasRevealingEffect = false;
        for (MobEffectInstance effect : contents.getAllEffects()) {
            if (effect.getEffect().equals(revealingHolder)) {
                hasRevealingEffect = true;
                break;
            }
        }
        if (!hasRevealingEffect) {
            return;
        }

        int lightLevel = 12;
        int duration = 600;
        boolean isLevelII = false;

        // Any Revealing instance can raise either tier. Amplifier 1 with 900 ticks gives light 15
        // for 1200 ticks, while amplifier 0 with exactly 600 ticks keeps 12 for 600, because only
        // durations above 600 double.
        for (MobEffectInstance effect : contents.getAllEffects()) {
            if (effect.getEffect().equals(revealingHolder)) {
                if (effect.getAmplifier() > 0) {
                    lightLevel = 15;
                    isLevelII = true;
                }
                if (effect.getDuration() > 600) {
                    duration = 1200;
                }
            }
        }

        // Each of the five positions is checked on its own, so a blocked neighbour is skipped
        // without stopping the rest.
        if (isLevelII) {
            placeLightBlock(level, impactPos, lightLevel, duration);
            placeLightBlock(level, impactPos.north(), lightLevel, duration);
            placeLightBlock(level, impactPos.south(), lightLevel, duration);
            placeLightBlock(level, impactPos.east(), lightLevel, duration);
            placeLightBlock(level, impactPos.west(), lightLevel, duration);
        } else {
            placeLightBlock(level, impactPos, lightLevel, duration);
        }
    }

    private static void placeLightBlock(Level level, BlockPos pos, int lightLevel, int duration) {
        // Only air or replaceable blocks are overwritten, so a solid block at the target is left
        // untouched.
        if (!level.isEmptyBlock(pos) && !level.getBlockState(pos).canBeReplaced()) {
            return;
        }

        // Only still water (Fluids.WATER) marks the light as waterlogged, so flowing water is
        // replaced without it.
        BlockState lightState = ModBlocks.TEMPORARY_LIGHT.get().defaultBlockState()
                .setValue(TemporaryLightBlock.LIGHT_LEVEL, lightLevel)
                .setValue(TemporaryLightBlock.WATERLOGGED, level.getFluidState(pos).getType() == Fluids.WATER);

        // When setBlock reports no change, neither the expiry nor the tick is set.
        if (level.setBlock(pos, lightState, Block.UPDATE_ALL)) {
            if (level.getBlockEntity(pos) instanceof TemporaryLightBlockEntity blockEntity) {
                // The expiry counts from the current game time and uses the same duration as the
                // scheduled tick below.
                blockEntity.setExpiryFromNow(level.getGameTime(), duration);
                blockEntity.setChanged();
            }
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.scheduleTick(pos, ModBlocks.TEMPORARY_LIGHT.get(), duration);
            }
        }
    }
}
