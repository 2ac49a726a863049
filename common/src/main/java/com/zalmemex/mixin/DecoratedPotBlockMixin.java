/*
 * Adds a glowing decorated pot's lit-side value to the pot items it produces when broken or
 * pick-blocked. Both hooks read the value from the block entity through GlowingPotAccess and skip
 * when it is zero. They share glowUp$applyGlow, which writes the value into the stack's block
 * entity data component. Drops are rebuilt as a new list of copied pot stacks, while the clone
 * stack is changed in place.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowingPotAccess;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DecoratedPotBlock.class)
public abstract class DecoratedPotBlockMixin {

    /**
     * Ensures a glowing decorated pot's drop retains its glow via block entity component data.
     */
    @Inject(method = "getDrops", at = @At("RETURN"), cancellable = true)
    private void glowUp$attachGlowDataToDrops(final BlockState state, final LootParams.Builder builder,
                                              final CallbackInfoReturnable<List<ItemStack>> cir) {
        // The block entity loot parameter may be absent, and a null fails the instanceof test, so
        // the vanilla drops are kept.
        final BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (!(be instanceof GlowingPotAccess access)) return;
        final int sides = access.glowUp$getGlowingPotSides();
        // A value of zero means no side glows, so the drops stay exactly as vanilla produced them.
        if (sides == 0) return;

        final List<ItemStack> original = cir.getReturnValue();
        final List<ItemStack> out = new ArrayList<>(original.size());
        for (final ItemStack stack : original) {
            if (!stack.isEmpty() && stack.is(Items.DECORATED_POT)) {
                // Pot stacks are copied before being changed so the stacks in the original
                // returned list are left as they were; other drops are passed through as the same
                // instances.
                final ItemStack copy = stack.copy();
                glowUp$applyGlow(copy, sides);
                out.add(copy);
            } else {
                out.add(stack);
            }
        }
        // Replacing the return value is what requires cancellable = true on this injection.
        cir.setReturnValue(out);
    }

    /**
     * Ensures the pick-block / clone stack retains the glow flag.
     */
    @Inject(method = "getCloneItemStack", at = @At("RETURN"))
    private void glowUp$attachGlowToClone(final LevelReader level, final BlockPos pos, final BlockState state,
                                          final boolean includeData, final CallbackInfoReturnable<ItemStack> cir) {
        // getBlockEntity can return null or a non-pot entity, and both fail the instanceof test.
        if (!(level.getBlockEntity(pos) instanceof GlowingPotAccess access)) return;
        final int sides = access.glowUp$getGlowingPotSides();
        if (sides == 0) return;

        final ItemStack result = cir.getReturnValue();
        if (!result.isEmpty() && result.is(Items.DECORATED_POT)) {
            // Unlike the drop path, the returned stack is changed directly rather than copied.
            glowUp$applyGlow(result, sides);
        }
    }

    @Unique
    private static void glowUp$applyGlow(final ItemStack potStack, final int sides) {
        final CustomData existing =
                potStack.get(DataComponents.BLOCK_ENTITY_DATA);
        // The existing tag is copied so the CustomData already on the stack is not mutated; a
        // stack without block entity data starts from an empty tag.
        final CompoundTag tag = existing != null ? existing.getUnsafe().copy() : new CompoundTag();
        tag.putInt("GlowUp_GlowingPot", sides);
        // An id already in the tag is kept, and one is added only when none is present, so the
        // data names the decorated pot block entity type.
        if (!tag.contains("id")) {
            tag.putString("id", "minecraft:decorated_pot");
        }
        potStack.set(DataComponents.BLOCK_ENTITY_DATA,
                CustomData.of(tag));
    }
}
