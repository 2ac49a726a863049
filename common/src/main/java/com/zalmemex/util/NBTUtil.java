/*
 * Stores boolean flags under caller-given keys in an item's CUSTOM_DATA, and every write goes
 * through ItemStack.update so other keys survive. isGlowing also upgrades data: when getOldKey
 * maps a key to a legacy name and only that name is set, it rewrites the flag under the current
 * key and drops the old one. Reading can therefore change the stack. clearGlowing removes both
 * names.
 */
package com.zalmemex.util;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Reading/writing boolean glow flags in an item stack's {@code CUSTOM_DATA}.
 */
public final class NBTUtil {

    private NBTUtil() {}

    /**
     * True if the stack carries the passed glow flag. A flag found under its legacy key is
     * migrated to the current key.
     */
    public static boolean isGlowing(ItemStack stack, String key) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return false;
        // The check reads from a copy, so a plain lookup never alters the stack, and a missing key
        // reads as false.
        CompoundTag tag = data.copyTag();
        if (tag.getBoolean(key)) return true;
        
        // Migration: Check for old key and migrate if found
        String oldKey = getOldKey(key);
        // Only keys with a legacy mapping get here. For example, a tag holding glow_up:echo_trim
        // true, queried with GlowUp_EchoTrim, ends up holding only GlowUp_EchoTrim true.
        if (oldKey != null && tag.getBoolean(oldKey)) {
            stack.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY, existing ->
                existing.update(t -> {
                    t.putBoolean(key, true);
                    t.remove(oldKey);
                })
            );
            return true;
        }
        return false;
    }

    /**
     * Sets the passed glow flag on the stack, keeping the other custom data.
     */
    public static void setGlowing(ItemStack stack, String key, boolean glowing) {
        // Passing false stores an explicit false rather than removing the key, and clearGlowing is
        // what drops it.
        stack.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY, existing ->
            existing.update(tag -> tag.putBoolean(key, glowing))
        );
    }

    /**
     * Removes the passed glow flag (all versions for migrated keys).
     */
    public static void clearGlowing(ItemStack stack, String key) {
        // Avoid creating empty CUSTOM_DATA
        if (stack.get(DataComponents.CUSTOM_DATA) == null) return;
        
        // Removing the legacy key as well keeps a later isGlowing from migrating a stale flag back
        // into place.
        stack.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY, existing ->
            existing.update(tag -> {
                tag.remove(key);
                String oldKey = getOldKey(key);
                if (oldKey != null) {
                    tag.remove(oldKey);
                }
            })
        );
    }

    /**
     * Helper to map modern keys back to legacy ones for migration.
     */
    private static String getOldKey(String currentKey) {
        // Only the echo trim key has a legacy name, and every other key returns null and skips
        // migration.
        if ("GlowUp_EchoTrim".equals(currentKey)) {
            return "glow_up:echo_trim";
        }
        return null;
    }
}
