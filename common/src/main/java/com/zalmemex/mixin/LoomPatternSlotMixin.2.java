/*
 * Widens the loom's pattern slot so it also accepts a glow ink sac while glowing banners are
 * enabled. Any other stack, or a disabled feature, falls through to vanilla's mayPlace check.
 */
package com.zalmemex.mixin;

import com.zalmemex.util.FeatureGates;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.inventory.LoomMenu$5")
public abstract class LoomPatternSlotMixin {

    @Inject(
            method = "mayPlace(Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private void glowUp$allowGlowInkSac(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (!FeatureGates.glowingBanners()) {
            return;
        }
        if (stack != null && stack.is(Items.GLOW_INK_SAC)) {
            // Setting the return value in a cancellable HEAD injection answers true and skips
            // vanilla's check.
            cir.setReturnValue(true);
        }
    }
}
