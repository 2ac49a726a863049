/*
 * Works out light and glow for armor trims whose stack carries a glowing or echo flag, each gated
 * by its own feature switch. Glowing trims get full light and the configured strength. Echo trims
 * get a light level and strength that rise and fall with a sine of the game time. Anything else
 * keeps the incoming light and gets no glow.
 */
package com.zalmemex.client;

import com.zalmemex.util.FeatureGates;
import com.zalmemex.util.NBTUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.item.ItemStack;

public final class TrimLight {
    private TrimLight() {}

    public static int resolve(ItemStack stack, int packedLight) {
        // A glowing flag wins over an echo flag when both are set.
        if (glowing(stack)) {
            // packed full-bright block and sky light
            return 15728880;
        }
        if (resonant(stack)) {
            return pulsed();
        }
        return packedLight;
    }

    public static float glowStrength(ItemStack stack) {
        float configured = FeatureGates.glowStrength();
        // A zero or negative strength turns off glow for every trim before any flag is checked.
        if (configured <= 0.0f) {
            return 0.0f;
        }
        if (glowing(stack)) {
            return configured;
        }
        if (resonant(stack)) {
            return configured * pulse();
        }
        return 0.0f;
    }

    private static boolean glowing(ItemStack stack) {
        return FeatureGates.glowingArmorTrims() && isFlagged(stack, "GlowUp_GlowingTrim");
    }

    private static boolean resonant(ItemStack stack) {
        return FeatureGates.echoArmorTrims() && isFlagged(stack, "GlowUp_EchoTrim");
    }

    private static boolean isFlagged(ItemStack stack, String key) {
        return NBTUtil.isGlowing(stack, key);
    }

    private static float pulse() {
        Minecraft mc = Minecraft.getInstance();
        long gameTime = mc.level != null ? mc.level.getGameTime() : 0L;
        // Shifts the sine from -1..1 into 0..1; with no level loaded the time is 0, giving 0.5.
        return (float) (Math.sin(gameTime * FeatureGates.echoTrimPulseFrequency()) * 0.5 + 0.5);
    }

    private static int pulsed() {
        // Maps the pulse onto light levels 4 to 15 and truncates, so a pulse of 0.5 gives 9.5,
        // stored as 9 for both light values.
        int light = (int) (4 + pulse() * 11);
        return LightCoordsUtil.pack(light, light);
    }
}
