/*
 * Spends one glow ink sac from the loom's pattern slot when a player takes the result. It runs at
 * the head of onTake in the result slot `LoomMenu$6`, and only for the sac-only case that
 * `LoomMenuMixin` builds: an empty dye slot, a glow ink sac in slot 2 and a glowable item taken.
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

/**
 * Consumes one glow ink sac on the server when a glow-toggled banner is taken
 * from the loom result slot.
 */
@Mixin(targets = "net.minecraft.world.inventory.LoomMenu$6")
public abstract class LoomResultSlotMixin {

    @Inject(method = "onTake(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;)V", at = @At("HEAD"))
    private void glowUp$consumeGlowInk(Player player, ItemStack taken, CallbackInfo ci) {
        // Clients return here, so the sac is shrunk once, on the server.
        if (player == null || player.level().isClientSide) return;
        if (!FeatureGates.glowingBanners()) return;
        if (!(player.containerMenu instanceof LoomMenu loom)) return;

        ItemStack dye = loom.getSlot(1).getItem();
        ItemStack ink = loom.getSlot(2).getItem();

        // Only handle the sac-only toggle path on a glowable banner.
        if (!dye.isEmpty() || !ink.is(Items.GLOW_INK_SAC)) return;
        if (!BannerGlowUtil.isGlowable(taken)) return;

        ink.shrink(1);
        loom.getSlot(2).setChanged();
    }
}
