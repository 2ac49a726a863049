/*
 * Rewrites the list returned by `ItemStack.getTooltipLines` after vanilla builds it. Armor and
 * elytra with a glowing or echo trim, each behind its own feature gate, get one aqua line inserted
 * under the name. Banners, shields and flags with a glowing base or pattern get their name and
 * matching pattern lines recolored aqua. Each changing path builds a new list and sets it as the
 * return value; when nothing applies, it returns early and leaves the result alone.
 */
package com.zalmemex.mixin;

import com.zalmemex.util.BannerGlowUtil;
import com.zalmemex.util.FeatureGates;
import com.zalmemex.util.NBTUtil;
import com.zalmemex.util.ShieldGlowUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds a tooltip line to bioluminescent armor, and marks glowing patterns and
 * base colors on the banner items themselves (banners / shields / flags).
 */
@Mixin(ItemStack.class)
public abstract class ItemStackTooltipMixin {

    /**
     * A banner-pattern translation line ({@code block.minecraft.banner.XXX.YYY}
     * vanilla emits per layer) — the one line per pattern we tint.
     */
    private static boolean glowUp$isBannerPatternLine(Component component) {
        if (component == null) return false;
        if (component.getContents() instanceof TranslatableContents tc) {
            String key = tc.getKey();
            return key != null && key.startsWith("block.minecraft.banner.");
        }
        return false;
    }

    @Inject(method = "getTooltipLines", at = @At("RETURN"), cancellable = true)
    private void glowUp$addBioluminescentTooltip(
            Item.TooltipContext context,
            Player player,
            TooltipFlag flag,
            CallbackInfoReturnable<List<Component>> cir
    ) {
        ItemStack self = (ItemStack) (Object) this;
        List<Component> original = cir.getReturnValue();

        // Armor and elytra always return inside this branch, so they never reach the banner path,
        // even when no trim glows.
        if (self.getItem() instanceof ArmorItem || self.getItem() instanceof ElytraItem) {
            boolean hasGlowTrim = FeatureGates.glowingArmorTrims()
                    && NBTUtil.isGlowing(self, "GlowUp_GlowingTrim");
            boolean hasEchoTrim = FeatureGates.echoArmorTrims()
                    && NBTUtil.isGlowing(self, "GlowUp_EchoTrim");
            if (!hasGlowTrim && !hasEchoTrim) return;

            // When both trims glow, only the echo line is added.
            Component tooltipLine = hasEchoTrim
                    ? Component.translatable("tooltip.glow_up.resonant").withStyle(ChatFormatting.AQUA)
                    : Component.translatable("tooltip.glow_up.bioluminescent").withStyle(ChatFormatting.AQUA);
            // Insert right after the first line (item name).
            List<Component> out = new ArrayList<>(original.size() + 1);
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

        // Banner / shield path. Touches nothing unless something glows.
        if (!BannerGlowUtil.isGlowable(self) && !ShieldGlowUtil.isShield(self)) return;
        if (!FeatureGates.glowingBanners()) return;

        // The pattern count comes from the `BANNER_PATTERNS` component; a stack without it counts
        // as 0 patterns, leaving only the base to check.
        boolean baseGlowing = BannerGlowUtil.isBaseGlowing(self);
        BannerPatternLayers layersComp = self.get(DataComponents.BANNER_PATTERNS);
        int patternCount = layersComp == null ? 0 : layersComp.layers().size();

        boolean anyPatternGlowing = false;
        for (int i = 0; i < patternCount; i++) {
            if (BannerGlowUtil.isPatternGlowing(self, i)) {
                anyPatternGlowing = true;
                break;
            }
        }
        if (!baseGlowing && !anyPatternGlowing) return;

        // Edits go to a copy, so the list vanilla returned is not changed in place by this code.
        List<Component> out = new ArrayList<>(original);
        if (BannerGlowUtil.isFlag(self)) {
            // Flags: tint the name and every pattern line when anything glows.
            for (int i = 0; i < out.size(); i++) {
                Component line = out.get(i);
                // Unlike the path below, flags ignore which layer glows: a flag with only its base
                // glowing still gets every pattern line tinted.
                if (i == 0 || glowUp$isBannerPatternLine(line)) {
                    out.set(i, line.copy().withStyle(ChatFormatting.AQUA));
                }
            }
            cir.setReturnValue(out);
            return;
        }
        // The name is tinted only for a glowing base; a glowing pattern alone leaves it plain.
        if (baseGlowing && !out.isEmpty()) {
            out.set(0, out.get(0).copy().withStyle(ChatFormatting.AQUA));
        }
        if (anyPatternGlowing && !out.isEmpty()) {
            int patternIdx = 0;
            // Pattern lines are matched to layers in order: the n-th pattern line found after the
            // name is layer n. Example: with lines name, pattern, other, pattern and only layer 1
            // glowing, just the last line is tinted. The loop stops once patternCount pattern
            // lines are seen, so any later lines with the same key prefix are left alone.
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
