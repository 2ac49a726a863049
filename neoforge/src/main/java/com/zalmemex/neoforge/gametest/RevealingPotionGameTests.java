/*
 * Forwards the revealing potion scenarios to RevealingPotionTests for NeoForge's runner, with each
 * wrapper passing its helper along unchanged.
 */
package com.zalmemex.neoforge.gametest;

import com.zalmemex.gametest.RevealingPotionTests;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.neoforged.neoforge.gametest.GameTestHolder;

@GameTestHolder("glow_up")
public final class RevealingPotionGameTests {

    @GameTest
    public static void splashImpactPlacesLight(GameTestHelper h) {
        RevealingPotionTests.splashImpactPlacesLight(h);
    }

    @GameTest
    public static void gateBlocksSplashImpact(GameTestHelper h) {
        RevealingPotionTests.gateBlocksSplashImpact(h);
    }

    @GameTest
    public static void revealingEffectAppliesGlowing(GameTestHelper h) {
        RevealingPotionTests.revealingEffectAppliesGlowing(h);
    }

    /**
     * A vanilla brewing cycle alone takes 400 ticks, which is more than the default 100-tick
     * timeout, so 600 ticks leaves room for setup and for the checks after the brew.
     */
    @GameTest(timeoutTicks = 600)
    public static void brewingAwkwardToRevealing(GameTestHelper h) {
        RevealingPotionTests.brewingAwkwardToRevealing(h);
    }
}
