/*
 * Rewrites an item's tooltip after vanilla has built it. Armor, meaning an equippable in an armor
 * slot, gets one aqua line inserted after the first line when a feature-gated trim flag is set.
 * Banners, when that feature is on, get their first line tinted aqua if the base glows, and each
 * banner-pattern line tinted aqua if its pattern glows. Any other item, or one with no glow, keeps
 * the vanilla list.
 */
package com.zalmemex.mixin;

import com.zalmemex.util.BannerGlowUtil;
import com.zalmemex.util.FeatureGates;
import com.zalmemex.util.NBTUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ItemStackTooltipMixin {

    /**
     * Pattern lines are told apart only by a translatable key starting with
     * "block.minecraft.banner."; literal or other text never counts as a pattern line.
     */
    private static boolean glowUp$isBannerPatternLine(Component component) {
        if (component == null) return false;
        if (component.getContents() instanceof TranslatableContents tc) {
            String key = tc.getKey();
            return key != null && key.startsWith("block.minecraft.banner.");
        }
        return false;
    }

    @Inject(
            method = "getTooltipLines",
            at = @At("RETURN"),
            cancellable = true
    )
    private void glowUp$addBioluminescentTooltip(
            Item.TooltipContext context,
            Player player,
            TooltipFlag flag,
            CallbackInfoReturnable<List<Component>> cir
    ) {
        ItemStack self = (ItemStack) (Object) this;
        List<Component> original = cir.getReturnValue();

        Equippable equippable = self.get(DataComponents.EQUIPPABLE);
        if (equippable != null && equippable.slot().isArmor()) {
            boolean hasGlowTrim = FeatureGates.glowingArmorTrims() && NBTUtil.isGlowing(self, "GlowUp_GlowingTrim");
            boolean hasEchoTrim = FeatureGates.echoArmorTrims() && NBTUtil.isGlowing(self, "GlowUp_EchoTrim");
            // A flag counts only when its feature gate is on as well, so a disabled feature hides
            // the line even if the item carries the data.
            if (!hasGlowTrim && !hasEchoTrim) return;

            // When both trims are present, the resonant text wins over the bioluminescent one.
            Component tooltipLine = hasEchoTrim
                    ? Component.translatable("tooltip.glow_up.resonant").withStyle(ChatFormatting.AQUA)
                    : Component.translatable("tooltip.glow_up.bioluminescent").withStyle(ChatFormatting.AQUA);
            List<Component> out = new ArrayList<>(original.size() + 1);
            // Example: [name, a, b] becomes [name, line, a, b]; an empty list becomes just [line].
            if (!original.isEmpty()) {
                out.add(original.get(0));
                out.add(tooltipLine);
                out.addAll(original.subList(1, original.size()));
            } else {
                out.add(tooltipLine);
            }
            cir.setReturnValue(out);
            return;
        }

        // Armor has already returned above, so this branch only sees non-armor banner items.
        if (!(self.getItem() instanceof BannerItem)) return;
        if (!FeatureGates.glowingBanners()) return;

        boolean baseGlowing = BannerGlowUtil.isBaseGlowing(self);
        BannerPatternLayers layers = self.get(DataComponents.BANNER_PATTERNS);
        // A banner without a pattern component counts as zero patterns, so only a glowing base can
        // change its tooltip.
        int patternCount = layers == null ? 0 : layers.layers().size();
        boolean anyPatternGlowing = false;
        for (int i = 0; i < patternCount; i++) {
            if (BannerGlowUtil.isPatternGlowing(self, i)) {
                anyPatternGlowing = true;
                break;
            }
        }
        if (!baseGlowing && !anyPatternGlowing) return;

        List<Component> out = new ArrayList<>(original);
        if (baseGlowing && !out.isEmpty()) {
            // The style is set on a copy so the component taken from the vanilla list is left as
            // it was.
            out.set(0, out.get(0).copy().withStyle(ChatFormatting.AQUA));
        }
        if (anyPatternGlowing && !out.isEmpty()) {
            int patternIdx = 0;
            // Pattern lines are paired with pattern indices in order, skipping other lines without
            // advancing, and the loop stops once patternCount of them are matched. Example: [name,
            // pattern0, other, pattern1] with only pattern 1 glowing tints index 3.
            for (int i = 1; i < out.size() && patternIdx < patternCount; i++) {
                Component line = out.get(i);
                if (glowUp$isBannerPatternLine(line)) {
                    if (BannerGlowUtil.isPatternGlowing(self, patternIdx)) {
                        out.set(i, line.copy().withStyle(ChatFormatting.AQUA));
                    }
                    patternIdx++;
                }
            }
        }
        cir.setReturnValue(out);
    }
}
