/*
 * Adds a glow-ink recipe to the loom: a banner in slot 0, an empty dye slot and a glow ink sac in
 * slot 2. The result is a one-count copy of the banner with either its base or its last pattern
 * marked glowing, and vanilla's slot handling is then cancelled. When the feature is off, or the
 * slots hold anything else, vanilla runs as usual.
 */
package com.zalmemex.mixin;

import com.zalmemex.util.BannerGlowUtil;
import com.zalmemex.util.FeatureGates;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LoomMenu.class)
public abstract class LoomMenuMixin {

    @Inject(
            method = "slotsChanged",
            at = @At("HEAD"),
            cancellable = true
    )
    private void glowUp$slotsChanged(Container container, CallbackInfo ci) {
        if (!FeatureGates.glowingBanners()) {
            return;
        }
        LoomMenu self = (LoomMenu) (Object) this;
        Slot bannerSlot   = self.getSlot(0); // input banner
        Slot dyeSlot      = self.getSlot(1); // dye
        Slot patternSlot  = self.getSlot(2); // pattern
        Slot resultSlot   = self.getSlot(3); // result

        ItemStack banner = bannerSlot.getItem();
        ItemStack dye    = dyeSlot.getItem();
        ItemStack pattern = patternSlot.getItem();

        // Banner, no dye and a glow ink sac in the pattern slot
        if (!BannerGlowUtil.isBanner(banner) || !dye.isEmpty() || !pattern.is(Items.GLOW_INK_SAC)) {
            return; // let vanilla handle it
        }

        // A one-count copy leaves the input banner stack as it is while the result is previewed.
        ItemStack out = banner.copyWithCount(1);
        boolean changed;
        // A banner with no patterns gets its base marked; one with patterns gets only its last
        // pattern marked.
        if (BannerGlowUtil.getPatternCount(out) == 0) {
            changed = BannerGlowUtil.markBaseGlowing(out);
        } else {
            changed = BannerGlowUtil.markLastPatternGlowing(out);
        }
        // If marking reports no change, the result slot is emptied, so nothing is offered to take.
        if (changed) {
            resultSlot.set(out);
        } else {
            resultSlot.set(ItemStack.EMPTY);
        }
        // Cancelling keeps vanilla's own slotsChanged from running for this combination.
        ci.cancel();
    }
}
