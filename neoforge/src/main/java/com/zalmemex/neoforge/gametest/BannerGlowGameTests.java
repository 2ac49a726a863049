/*
 * Registers the banner glow scenarios with NeoForge by forwarding each annotated method's
 * GameTestHelper to BannerGlowTests, which keeps this class free of test logic.
 */
package com.zalmemex.neoforge.gametest;

import com.zalmemex.gametest.BannerGlowTests;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.neoforged.neoforge.gametest.GameTestHolder;

/**
 * The runner looks in the glow_up namespace given here for each test's structure template.
 */
@GameTestHolder("glow_up")
public final class BannerGlowGameTests {

    @GameTest
    public static void markBaseGlowingWhenNoPatterns(GameTestHelper h) {
        BannerGlowTests.markBaseGlowingWhenNoPatterns(h);
    }

    @GameTest
    public static void markLastPatternGlowing(GameTestHelper h) {
        BannerGlowTests.markLastPatternGlowing(h);
    }

    @GameTest
    public static void baseGlowSurvivesDropAndPickBlock(GameTestHelper h) {
        BannerGlowTests.baseGlowSurvivesDropAndPickBlock(h);
    }

    @GameTest
    public static void patternGlowSurvivesDrop(GameTestHelper h) {
        BannerGlowTests.patternGlowSurvivesDrop(h);
    }
}
