/*
 * Wires the pot and sheep interaction scenarios from InteractionTests into NeoForge's game test
 * runner, using one static wrapper per scenario that hands over its GameTestHelper untouched.
 */
package com.zalmemex.neoforge.gametest;

import com.zalmemex.gametest.InteractionTests;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.neoforged.neoforge.gametest.GameTestHolder;

@GameTestHolder("glow_up")
public final class InteractionGameTests {

    /**
     * Relies on the annotation defaults, so like its siblings it runs with the standard timeout
     * and template lookup.
     */
    @GameTest
    public static void potRightClickMarksSideGlowing(GameTestHelper h) {
        InteractionTests.potRightClickMarksSideGlowing(h);
    }

    @GameTest
    public static void potRightClickGateBlocksInteraction(GameTestHelper h) {
        InteractionTests.potRightClickGateBlocksInteraction(h);
    }

    @GameTest
    public static void sheepGlowInkMarksInked(GameTestHelper h) {
        InteractionTests.sheepGlowInkMarksInked(h);
    }

    @GameTest
    public static void potGlowSurvivesDropAndPickBlock(GameTestHelper h) {
        InteractionTests.potGlowSurvivesDropAndPickBlock(h);
    }
}
