/*
 * Keeps a banner's glow mask on the item stacks made from the block, both when it is broken and
 * when it is pick-block copied. getDrops is overridden on the target: it reads the mask through
 * GlowingBannerAccess from the loot context's block entity and writes it onto copies of every
 * banner stack using BannerGlowUtil. The clone injection writes the mask onto the returned stack
 * in place.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowingBannerAccess;
import com.zalmemex.util.BannerGlowUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AbstractBannerBlock;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractBannerBlock.class)
public abstract class AbstractBannerBlockMixin extends BaseEntityBlock {

    /**
     * Exists only so the class can extend BaseEntityBlock and override its getDrops.
     */
    private AbstractBannerBlockMixin(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // These are the normal loot-table drops, returned unchanged when no glow applies.
        List<ItemStack> drops = super.getDrops(state, builder);

        // The block entity parameter is optional, so it may be null; null fails the instanceof
        // check below.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (!(be instanceof GlowingBannerAccess access)) return drops;
        int mask = access.glowUp$getGlowMask();
        if (mask == 0) return drops;

        // Carry the glow mask over to the dropped banner items.
        List<ItemStack> out = new ArrayList<>(drops.size());
        for (ItemStack stack : drops) {
            if (BannerGlowUtil.isBanner(stack)) {
                // A copy is changed rather than the stack the loot result holds.
                ItemStack copy = stack.copy();
                BannerGlowUtil.applyGlowMask(copy, mask);
                out.add(copy);
            } else {
                out.add(stack);
            }
        }
        return out;
    }

    @Inject(method = "getCloneItemStack", at = @At("RETURN"))
    private void glowUp$attachGlowToClone(LevelReader level, BlockPos pos, BlockState state, boolean includeData, CallbackInfoReturnable<ItemStack> cir) {
        BlockEntity be = level.getBlockEntity(pos);
        // The mask is passed on whatever its value, unlike getDrops, which skips zero.
        if (be instanceof GlowingBannerAccess access)
            BannerGlowUtil.applyGlowMask(cir.getReturnValue(), access.glowUp$getGlowMask());
    }
}
