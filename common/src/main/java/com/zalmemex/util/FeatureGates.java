/*
 * Exposes each feature toggle and tuning value of the mod's config as a static getter. Every
 * getter calls GlowUpConfig.get() again on each use, so callers never hold a stale copy. Each one
 * is a single field read with no defaults or checks of its own.
 */
package com.zalmemex.util;

import com.zalmemex.config.GlowUpConfig;

/**
 * Live reads of each feature's enable flag. These re-read the config instance on every call, so
 * a changed flag takes effect immediately.
 */
public final class FeatureGates {

    private FeatureGates() {}

    public static boolean glowTorch() { return GlowUpConfig.get().enableGlowTorch; }

    public static boolean glowPaste() { return GlowUpConfig.get().enableGlowPaste; }

    public static boolean glowingArmorTrims() { return GlowUpConfig.get().enableGlowingArmorTrims; }

    /** Independent of {@link #glowingArmorTrims()}. */
    public static boolean echoArmorTrims() { return GlowUpConfig.get().enableEchoArmorTrims; }

    /** Echo trim pulse speed, read from config. */
    public static double echoTrimPulseFrequency() { return GlowUpConfig.get().echoTrimPulseFrequency; }

    /** Global glow brightness, read from config. */
    public static float glowStrength() { return (float) GlowUpConfig.get().glowStrength; }

    public static boolean glowingBanners() { return GlowUpConfig.get().enableGlowingBanners; }

    public static boolean glowingDecoratedPots() { return GlowUpConfig.get().enableGlowingDecoratedPots; }

    public static boolean revealingPotion() { return GlowUpConfig.get().enableRevealingPotion; }

    public static boolean glowingSheep() { return GlowUpConfig.get().enableGlowingSheep; }
}
