/*
 * Reads and writes a per-item glow bitmask for banners and Supplementaries flags, where bit 0
 * marks the base and bit i+1 marks pattern layer i. The public mark, query and clear methods all
 * go through the private getGlowMask and setGlowMask pair, which keep the mask in the item's
 * block-entity data. getGlowMask hands a shield off to ShieldGlowUtil instead. The item-kind
 * checks isBanner, isFlag and isGlowable gate most writers, and getPatternCount ties the mask's
 * width to the BANNER_PATTERNS component.
 */
package com.zalmemex.util;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

/**
 * Banner / flag selective-glow helpers. Works for both a banner item and a Supplementaries flag.
 *
 * <p>Persistence uses a <b>bitmask</b>: bit 0 = base glowing, bit {@code i+1} = pattern
 * layer {@code i} glowing, stored in the item's block-entity data under {@link #NBT_GLOW_MASK}.
 * Shields keep their mask in their own custom data (see {@link ShieldGlowUtil}).
 */
public final class BannerGlowUtil {

    private static final String SUPPLEMENTARIES = "supplementaries";

    /** Block-entity data key for the glow bitmask. */
    public static final String NBT_GLOW_MASK = "GlowUpGlowMask";

    public static final String NBT_PATTERN_GLOW = "GlowUp_PatternGlow";
    public static final String NBT_BASE_GLOW = "GlowUp_BaseGlow";

    public static final String OLD_NBT_PATTERN_GLOW = "GlowUpGlow";
    public static final String OLD_NBT_BASE_GLOW = "GlowUpBaseGlow";

    private BannerGlowUtil() {}

    public static boolean isBanner(ItemStack stack) {
        return stack != null && !stack.isEmpty() && stack.getItem() instanceof BannerItem;
    }

    /** A Supplementaries flag: namespace {@code supplementaries}, path {@code flag} or {@code flag_*}. */
    public static boolean isFlag(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        // The registry key is split into namespace and path, and only the supplementaries
        // namespace qualifies, so a flag-named item from any other namespace returns false.
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (!SUPPLEMENTARIES.equals(id.getNamespace())) return false;
        String path = id.getPath();
        // Accepts the bare path flag and any path with the flag_ prefix, while a path such as
        // flagpole fails both tests.
        return path.equals("flag") || path.startsWith("flag_");
    }

    /** A banner or a flag. */
    public static boolean isGlowable(ItemStack stack) {
        return isBanner(stack) || isFlag(stack);
    }

    /** Number of pattern layers (0 for a banner without patterns, or for a non-glowable stack). */
    public static int getPatternCount(ItemStack bannerStack) {
        if (!isGlowable(bannerStack)) return 0;
        BannerPatternLayers patterns = bannerStack.get(DataComponents.BANNER_PATTERNS);
        // A stack without the BANNER_PATTERNS component counts as zero layers, the same as an
        // empty pattern list.
        return patterns == null ? 0 : patterns.layers().size();
    }

    // Mask layout: bit 0 = base glowing, bit i+1 = pattern layer i glowing.

    public static boolean markLastPatternGlowing(ItemStack bannerStack) {
        int count = getPatternCount(bannerStack);
        // With no patterns there is no layer to mark, so this returns false without writing.
        if (count == 0) return false;

        // The last layer has index count - 1, so its bit is count: with three patterns the bit is
        // 1 << 3 = 8.
        int lastPatternBit = 1 << (count); // base at bit 0 shifts pattern i to bit i+1
        int mask = getGlowMask(bannerStack);
        // An already-set bit returns false without a write, so a true result always means the mask
        // changed.
        if ((mask & lastPatternBit) != 0) return false;

        setGlowMask(bannerStack, mask | lastPatternBit);
        return true;
    }

    public static boolean markBaseGlowing(ItemStack bannerStack) {
        if (!isGlowable(bannerStack)) return false;
        int mask = getGlowMask(bannerStack);
        // The base bit is value 1, and true comes back only when it was unset and then written.
        if ((mask & 1) != 0) return false;
        setGlowMask(bannerStack, mask | 1);
        return true;
    }

    public static boolean isBaseGlowing(ItemStack bannerStack) {
        return (getGlowMask(bannerStack) & 1) != 0;
    }

    public static boolean isPatternGlowing(ItemStack bannerStack, int patternIndex) {
        // Shift binds looser than addition, so this is 1 << (patternIndex + 1): pattern 0 tests
        // value 2 and pattern 2 tests value 8.
        return (getGlowMask(bannerStack) & (1 << patternIndex + 1)) != 0;
    }

    /**
     * Clears the glow of any pattern at {@code patternIndex} or later, keeping the base and the
     * layers below it.
     */
    public static void clearGlowFromLayer(ItemStack bannerStack, int patternIndex) {
        int mask = getGlowMask(bannerStack);
        // The low mask keeps the base and patterns 0 to patternIndex - 1. For patternIndex 2 it is
        // 7, so a mask of 13 (base, patterns 1 and 2) becomes 5 (base, pattern 1).
        int kept = mask & ((1 << patternIndex + 1) - 1);
        // The write is skipped when nothing was cleared, so a stack with no stored data gains no
        // new component.
        if (kept != mask) {
            setGlowMask(bannerStack, kept);
        }
    }

    /**
     * Writes the given glow mask onto the item, replacing the stored one. No-op for a 0 mask or a
     * non-glowable stack.
     */
    public static void applyGlowMask(ItemStack bannerStack, int mask) {
        // Because a zero mask returns early, this can set glow bits but never wipe a stored mask
        // back to zero.
        if (mask == 0 || !isGlowable(bannerStack)) return;
        setGlowMask(bannerStack, mask);
    }

    /** The item's glow bitmask (bit 0 = base, bit i+1 = pattern i); 0 for a non-glowable stack. */
    public static int readGlowMask(ItemStack stack) {
        return isGlowable(stack) ? getGlowMask(stack) : 0;
    }

    private static int getGlowMask(ItemStack stack) {
        // Shields keep their mask in CUSTOM_DATA, so the read is delegated before block-entity
        // data is looked at.
        if (ShieldGlowUtil.isShield(stack)) return ShieldGlowUtil.glowMask(stack);
        CustomData blockData = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        if (blockData == null) return 0;
        CompoundTag tag = blockData.copyTag();
        // A missing key reads as 0, meaning nothing glows.
        return tag.getInt(NBT_GLOW_MASK);
    }

    private static void setGlowMask(ItemStack stack, int mask) {
        // When the component is absent the update starts from an empty CustomData, and any other
        // keys already in the tag are kept.
        stack.update(DataComponents.BLOCK_ENTITY_DATA, CustomData.EMPTY, existing ->
            existing.update(tag -> {
                tag.putInt(NBT_GLOW_MASK, mask);
                // The id is written only when the tag lacks one, so an existing id is never
                // overwritten: flags get the Supplementaries id and everything else gets the
                // banner id.
                if (!tag.contains("id")) {
                    tag.putString("id", isFlag(stack)
                        ? "supplementaries:flag" : "minecraft:banner");
                }
            })
        );
    }
}
