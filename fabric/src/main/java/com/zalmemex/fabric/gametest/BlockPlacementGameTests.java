/*
 * Each @class_6302-annotated method forwards its class_4516 to the same-named static method in
 * BlockPlacementTests. This class adds only the annotation.
 */
package com.zalmemex.fabric.gametest;

import com.zalmemex.gametest.BlockPlacementTests;

import net.minecraft.class_4516;
import net.minecraft.class_6302;

public final class BlockPlacementGameTests {
    @class_6302
    public static void glowTorchLightLevel(class_4516 helper) {
        BlockPlacementTests.glowTorchLightLevel(helper);
    }

    @class_6302
    public static void glowTorchGateForcesZeroLight(class_4516 helper) {
        // The delegate checks only that FeatureGates.glowTorch() follows enableGlowTorch, and it
        // restores the flag in a finally block.
        BlockPlacementTests.glowTorchGateForcesZeroLight(helper);
    }

    @class_6302
    public static void glowPasteRevealedOnPlace(class_4516 helper) {
        BlockPlacementTests.glowPasteRevealedOnPlace(helper);
    }

    @class_6302
    public static void temporaryLightUsesStateLightLevel(class_4516 helper) {
        BlockPlacementTests.temporaryLightUsesStateLightLevel(helper);
    }
}
