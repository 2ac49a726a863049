package com.zalmemex.mixin;

import com.zalmemex.util.BannerGlowUtil;
import com.zalmemex.util.FeatureGates;
import com.zalmemex.util.ShieldGlowUtil;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.ShieldDecorationRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Carries the glow off the banner used to decorate a shield onto the crafted shield.
 *
 * The glow is stored as a mask: bit 0 for the banner's base, bit n + 1 for pattern
 * layer n.
 */
@Mixin(ShieldDecorationRecipe.class)
public abstract class ShieldDecorationRecipeMixin {

	/**
	 * Runs at RETURN, so it edits the shield that assemble just built.
	 */
	@Inject(method = "assemble(Lnet/minecraft/world/item/crafting/CraftingInput;)Lnet/minecraft/world/item/ItemStack;", at = @At("RETURN"))
	private void glowUp$carryGlowToShield(CraftingInput input, CallbackInfoReturnable<ItemStack> cir) {
		if (!FeatureGates.glowingBanners()) return;

		ItemStack result = cir.getReturnValue();
		if (!ShieldGlowUtil.isShield(result)) return;

		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			if (!BannerGlowUtil.isBanner(stack)) continue;

			// A glowing base with glowing layers 0 and 2 gives 1 | 2 | 8 = 11.
			int mask = BannerGlowUtil.isBaseGlowing(stack) ? 1 : 0;
			for (int layer = 0; layer < BannerGlowUtil.getPatternCount(stack); layer++) {
				if (BannerGlowUtil.isPatternGlowing(stack, layer)) mask |= 1 << (layer + 1);
			}
			// A zero mask leaves the shield's custom data untouched.
			if (mask != 0) ShieldGlowUtil.setGlowMask(result, mask);
			return; // only the first banner is read
		}
	}
}
