/*
 * Each @class_6302-annotated method hands its class_4516 unchanged to the same-named static method
 * in BannerGlowTests. All setup and checks happen there.
 */
package com.zalmemex.fabric.gametest;

import com.zalmemex.gametest.BannerGlowTests;

import net.minecraft.class_4516;
import net.minecraft.class_6302;

public final class BannerGlowGameTests {
    /**
     * The method names match the delegate's names one for one.
     */
    @class_6302
    public static void markBaseGlowingWhenNoPatterns(class_4516 helper) {
        BannerGlowTests.markBaseGlowingWhenNoPatterns(helper);
    }

    @class_6302
    public static void markLastPatternGlowing(class_4516 helper) {
        BannerGlowTests.markLastPatternGlowing(helper);
    }

    @class_6302
    public static void baseGlowSurvivesDropAndPickBlock(class_4516 helper) {
        // The delegate checks both the drop and the clone stack for the base bit.
        BannerGlowTests.baseGlowSurvivesDropAndPickBlock(helper);
    }

    @class_6302
    public static void patternGlowSurvivesDrop(class_4516 helper) {
        BannerGlowTests.patternGlowSurvivesDrop(helper);
    }
}
