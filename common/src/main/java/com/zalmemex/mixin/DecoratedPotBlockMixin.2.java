/*
 * Edits decorated pot block drops after vanilla has built the list, copying the pot's
 * glowing-sides bitmask from its block entity onto every decorated pot item. The block entity is
 * read from the loot parameters and must implement GlowingPotAccess. Each matching stack is
 * copied, its block entity data tag is copied or newly created, the bitmask is written under its
 * own key, and the result is stored back as decorated pot block entity data. The returned list
 * keeps the original order and length.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowingPotAccess;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DecoratedPotBlock.class)
public abstract class DecoratedPotBlockMixin {

    @Inject(
            method = "getDrops",
            at = @At("RETURN"),
            cancellable = true
    )
    private void glowUp$attachGlowDataToDrops(BlockState state, LootParams.Builder builder, CallbackInfoReturnable<List<ItemStack>> cir) {
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        // Any block entity that is missing or does not implement GlowingPotAccess leaves the
        // vanilla drops unchanged.
        if (!(be instanceof GlowingPotAccess access)) return;

        int sides = access.glowUp$getGlowingPotSides();
        // A bitmask of 0 means no side glows, so nothing is rewritten and vanilla's list is kept.
        if (sides == 0) return;

        List<ItemStack> original = cir.getReturnValue();
        List<ItemStack> out = new ArrayList<>(original.size());

        for (ItemStack stack : original) {
            // Empty stacks and items other than decorated pots go through untouched, in their
            // original position.
            if (stack.isEmpty() || !stack.is(Items.DECORATED_POT)) {
                out.add(stack);
                continue;
            }

            // Make a safe copy to mutate
            ItemStack copy = stack.copy();

            // Existing block entity data on the item, if any
            TypedEntityData<BlockEntityType<?>> existing =
                    copy.get(DataComponents.BLOCK_ENTITY_DATA);

            // Copy the raw tag so it can be modified
            CompoundTag tag = (existing != null) ? existing.getUnsafe().copy() : new CompoundTag();

            // Our custom key
            tag.putInt("GlowUp_GlowingPot", sides);

            // Add the block entity id if missing
            if (!tag.contains("id")) {
                // The id is set only when absent, so an id already in the item's data is kept.
                tag.putString("id", "minecraft:decorated_pot");
            }

            // Write back into a new TypedEntityData for the DECORATED_POT type
            copy.set(
                    DataComponents.BLOCK_ENTITY_DATA,
                    TypedEntityData.of(BlockEntityTypes.DECORATED_POT, tag)
            );

            out.add(copy);
        }

        // Example: a pot with sides 5 that drops one pot item returns a one-item list whose tag
        // holds GlowUp_GlowingPot = 5.
        cir.setReturnValue(out);
    }
}
