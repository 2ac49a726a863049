/*
 * Changes the loom in two places. After vanilla fills the result for a chosen pattern, glow is
 * cleared from the result's top layer. When slots change and a glowable banner sits with an empty
 * dye slot and a glow ink sac in the pattern slot, vanilla handling is skipped. The result then
 * becomes a one-item copy with one more part glowing. Slots 0 to 3 are banner, dye, pattern and
 * result, the same indices `LoomResultSlotMixin` reads.
 */
package com.zalmemex.mixin;

import com.zalmemex.util.BannerGlowUtil;
import com.zalmemex.util.FeatureGates;

import net.minecraft.core.Holder;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BannerPattern;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Loom glow handling: a newly added pattern layer starts without glow, and a
 * glow ink sac in the pattern slot marks the banner's last layer (or its base)
 * as glowing.
 */
@Mixin(LoomMenu.class)
public abstract class LoomMenuMixin {

    /**
     * After a pattern is applied, clear glow from the newly added last layer so
     * it starts plain.
     */
    @Inject(method = "setupResultSlot(Lnet/minecraft/core/Holder;)V", at = @At("RETURN"))
    private void glowUp$newLayerStartsPlain(Holder<BannerPattern> pattern, CallbackInfo ci) {
        // This runs with no feature gate, so the top layer of a `setupResultSlot` result always
        // leaves without glow.
        ItemStack result = ((LoomMenu) (Object) this).getResultSlot().getItem();
        int layers = BannerGlowUtil.getPatternCount(result);
        // A result with no patterns gives a count of 0 and is skipped, so `clearGlowFromLayer` is
        // never called with index -1.
        if (layers > 0) {
            BannerGlowUtil.clearGlowFromLayer(result, layers - 1);
        }
    }

    /**
     * Glow-ink-sac short-circuit: with an empty dye slot and a banner loaded, the
     * sac marks that banner's last pattern as glowing — or its base on an
     * un-patterned banner. The result is set directly and vanilla's handling is
     * cancelled; if nothing changed, the result slot is emptied.
     */
    @Inject(method = "slotsChanged", at = @At("HEAD"), cancellable = true)
    private void glowUp$slotsChanged(Container container, CallbackInfo ci) {
        if (!FeatureGates.glowingBanners()) return;

        Slot bannerSlot = ((LoomMenu) (Object) this).getSlot(0);
        Slot dyeSlot = ((LoomMenu) (Object) this).getSlot(1);
        Slot patternSlot = ((LoomMenu) (Object) this).getSlot(2);
        Slot resultSlot = ((LoomMenu) (Object) this).getSlot(3);

        ItemStack banner = bannerSlot.getItem();
        ItemStack dye = dyeSlot.getItem();
        ItemStack pattern = patternSlot.getItem();

        if (!BannerGlowUtil.isGlowable(banner)) return;      // let vanilla handle
        if (!dye.isEmpty()) return;                          // sac + other dye = vanilla
        if (!pattern.is(Items.GLOW_INK_SAC)) return;         // let vanilla handle

        // Only one item goes to the result, and the banner slot's own stack is not edited here.
        ItemStack out = banner.copyWithCount(1);
        boolean changed;
        if (BannerGlowUtil.getPatternCount(out) == 0) {
            changed = BannerGlowUtil.markBaseGlowing(out);
        } else {
            changed = BannerGlowUtil.markLastPatternGlowing(out);
        }
        // An empty result leaves nothing to take, so `LoomResultSlotMixin` has no take on which to
        // spend a sac.
        if (changed) {
            resultSlot.set(out);
        } else {
            resultSlot.set(ItemStack.EMPTY);
        }
        // The cancel also covers the empty-result case, so vanilla never builds a pattern result
        // for a sac-only setup.
        ci.cancel();
    }
}
