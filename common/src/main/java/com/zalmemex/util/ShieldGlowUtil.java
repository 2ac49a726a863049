/*
 * Reads and writes a shield's glow mask, an int stored under "GlowUpGlowMask" in the item's custom
 * data, and keeps the mask of the shield being drawn per thread. Each startDrawing needs a
 * matching stopDrawing, because a zero mask sets nothing and leaves any earlier value in place.
 */
package com.zalmemex.util;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

public final class ShieldGlowUtil {

	private ShieldGlowUtil() {}

	public static boolean isShield(ItemStack stack) {
		return stack != null && !stack.isEmpty() && stack.is(Items.SHIELD);
	}

	public static int glowMask(ItemStack shield) {
		if (!isShield(shield)) return 0;
		return glowMask(shield.get(DataComponents.CUSTOM_DATA));
	}

	public static int glowMask(CustomData data) {
		if (data == null || data.isEmpty()) return 0;
		return data.copyTag().getInt("GlowUpGlowMask");
	}

	public static void setGlowMask(ItemStack shield, int mask) {
		// Starts from CustomData.EMPTY when the shield has none, and only replaces this one key.
		shield.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY,
				data -> data.update(tag -> tag.putInt("GlowUpGlowMask", mask)));
	}

	/**
	 * Null between draws, so drawing() returns null for shields without glow.
	 */
	private static final ThreadLocal<int[]> DRAWING = new ThreadLocal<>();

	public static void startDrawing(CustomData data) {
		int mask = glowMask(data);
		if (mask != 0) DRAWING.set(new int[] {mask});
	}

	public static void stopDrawing() {
		DRAWING.remove();
	}

	public static int[] drawing() {
		return DRAWING.get();
	}
}
