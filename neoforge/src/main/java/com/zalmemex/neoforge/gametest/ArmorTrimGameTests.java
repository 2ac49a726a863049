/*
 * Exposes the shared armor trim game tests to NeoForge's game test runner. Each static method here
 * is a thin wrapper that passes its GameTestHelper straight to the same-named method in
 * ArmorTrimTests, so the scenarios themselves stay in loader-neutral code.
 */
package com.zalmemex.neoforge.gametest;

import com.zalmemex.gametest.ArmorTrimTests;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.neoforged.neoforge.gametest.GameTestHolder;

/**
 * Registers the annotated methods below under the glow_up namespace.
 */
@GameTestHolder("glow_up")
public final class ArmorTrimGameTests {

    @GameTest
    public static void glowTrimApplies(GameTestHelper h) {
        ArmorTrimTests.glowTrimApplies(h);
    }

    @GameTest
    public static void echoTrimApplies(GameTestHelper h) {
        ArmorTrimTests.echoTrimApplies(h);
    }

    @GameTest
    public static void glowThenEchoSwaps(GameTestHelper h) {
        ArmorTrimTests.glowThenEchoSwaps(h);
    }

    @GameTest
    public static void reapplyingSameTrimIsRejected(GameTestHelper h) {
        ArmorTrimTests.reapplyingSameTrimIsRejected(h);
    }

    @GameTest
    public static void gatesBlockRecipes(GameTestHelper h) {
        ArmorTrimTests.gatesBlockRecipes(h);
    }
}
