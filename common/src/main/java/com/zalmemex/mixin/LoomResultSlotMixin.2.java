/*
 * When a banner is taken from the loom's result slot with the glow-ink setup present (an empty dye
 * slot and a glow ink sac in slot 2), one sac is taken from slot 2. It runs at the head of onTake,
 * before vanilla's own handling, so the slots still show the recipe that made the result.
 */
package com.zalmemex.mixin;

import com.zalmemex.util.BannerGlowUtil;
import com.zalmemex.util.FeatureGates;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.world.inventory.LoomMenu$6")
public abstract class LoomResultSlotMixin {

    @Inject(method = "onTake(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;)V",
            at = @At("HEAD"))
    private void glowUp$consumeGlowInk(Player player, ItemStack taken, CallbackInfo ci) {
        // Client-side calls are skipped, so only the server removes the sac.
        if (player == null || player.level().isClientSide()) return;
        if (!FeatureGates.glowingBanners()) return;
        if (!(player.containerMenu instanceof LoomMenu loom)) return;

        ItemStack dye  = loom.getSlot(1).getItem();
        ItemStack ink  = loom.getSlot(2).getItem();

        // Only the glow ink recipe: no dye, glow ink sac in the pattern slot, banner taken
        if (!dye.isEmpty() || !ink.is(Items.GLOW_INK_SAC)) return;
        // Only a banner being taken counts, so taking anything else leaves the sac alone.
        if (!BannerGlowUtil.isBanner(taken)) return;

        // Consume one glow ink sac on the server
        ink.shrink(1);
        // The stack is shrunk in place, so the slot is then marked changed.
        loom.getSlot(2).setChanged();
    }
}
