/*
 * Bridges BlockPlacementTests into NeoForge's game test discovery, with each method forwarding its
 * helper unchanged. Adding a placement test means adding the shared method and then a matching
 * wrapper here.
 */
package com.zalmemex.neoforge.gametest;

import com.zalmemex.gametest.BlockPlacementTests;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.neoforged.neoforge.gametest.GameTestHolder;

@GameTestHolder("glow_up")
public final class BlockPlacementGameTests {

    @GameTest
    public static void glowTorchLightLevel(GameTestHelper h) {
        BlockPlacementTests.glowTorchLightLevel(h);
    }

    @GameTest
    public static void glowTorchGateForcesZeroLight(GameTestHelper h) {
        BlockPlacementTests.glowTorchGateForcesZeroLight(h);
    }

    @GameTest
    public static void glowPasteRevealedOnPlace(GameTestHelper h) {
        BlockPlacementTests.glowPasteRevealedOnPlace(h);
    }

    @GameTest
    public static void temporaryLightUsesStateLightLevel(GameTestHelper h) {
        BlockPlacementTests.temporaryLightUsesStateLightLevel(h);
    }
}
