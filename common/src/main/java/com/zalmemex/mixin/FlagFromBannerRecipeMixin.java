/*
 * Runs after the banner-to-flag recipe builds its result and copies a glow mask from the crafting
 * grid onto that result. It acts only when glowing banners are enabled and the result is a flag.
 * The grid is scanned in slot order, and the first ingredient with a non-zero mask is used; later
 * ingredients are ignored.
 */
package com.zalmemex.mixin;

import com.zalmemex.util.BannerGlowUtil;
import com.zalmemex.util.FeatureGates;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Carries a banner's glow mask to the banner→flag recipe result, using the
 * first ingredient that has a non-zero glow mask.
 */
@Mixin(targets = "net.mehvahdjukaar.supplementaries.common.items.crafting.FlagFromBannerRecipe")
public abstract class FlagFromBannerRecipeMixin {

    @Inject(
            method = "assemble(Lnet/minecraft/world/item/crafting/CraftingInput;Lnet/minecraft/core/HolderLookup$Provider;)Lnet/minecraft/world/item/ItemStack;",
            at = @At("RETURN"), require = 0)
    private void glowUp$carryGlowToFlag(CraftingInput input, HolderLookup.Provider registries,
                                        CallbackInfoReturnable<ItemStack> cir) {
        if (!FeatureGates.glowingBanners()) return;
        ItemStack result = cir.getReturnValue();
        // No setReturnValue follows, so the mask takes effect only through `applyGlowMask` acting
        // on the returned stack itself.
        if (!BannerGlowUtil.isFlag(result)) return;
        for (int i = 0; i < input.size(); i++) {
            int mask = BannerGlowUtil.readGlowMask(input.getItem(i));
            // Example: slots holding masks 0, 5 and 3 give the flag mask 5.
            if (mask != 0) {
                BannerGlowUtil.applyGlowMask(result, mask);
                return;
            }
        }
    }
}
