/*
 * Lets the loom's pattern slot (`LoomMenu$5`) accept a glow ink sac while glowing banners are
 * enabled, by forcing mayPlace to return true at its head. For any other stack, or with the gate
 * off, the vanilla check still decides.
 */
package com.zalmemex.mixin;

import com.zalmemex.util.FeatureGates;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Accepts glow ink sac in the loom pattern slot so the toggle short-circuit can read it. */
@Mixin(targets = "net.minecraft.world.inventory.LoomMenu$5")
public abstract class LoomPatternSlotMixin {

    @Inject(method = "mayPlace(Lnet/minecraft/world/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true)
    private void glowUp$allowGlowInkSac(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (!FeatureGates.glowingBanners()) return;
        if (stack != null && stack.is(Items.GLOW_INK_SAC)) {
            cir.setReturnValue(true);
        }
    }
}
