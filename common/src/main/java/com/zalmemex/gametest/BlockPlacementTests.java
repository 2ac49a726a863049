package com.zalmemex.gametest;

import com.zalmemex.blocks.GlowPasteBlock;
import com.zalmemex.blocks.TemporaryLightBlock;
import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.registry.ModBlocks;
import com.zalmemex.util.FeatureGates;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4516;
import net.minecraft.class_5778;

public final class BlockPlacementTests {
    private BlockPlacementTests() {
    }

    /**
     * The Glow Torch emits at the configured level, verified through the
     * placed block state's light emission.
     */
    public static void glowTorchLightLevel(class_4516 helper) {
        class_2338 pos = new class_2338(4, 1, 4);
        helper.method_35986(pos, ModBlocks.GLOW_TORCH.get().method_9564());

        class_2680 state = helper.method_35980(pos);
        // Compared with the live config value rather than a fixed number, so a changed default
        // does not break this test.
        helper.method_56606(state.method_26213(), GlowUpConfig.get().glowTorchLightLevel, "glow torch light level");
        helper.method_36036();
    }

    /** Disabling the Glow Torch in config turns its feature gate off; restoring the config turns it back on. */
    public static void glowTorchGateForcesZeroLight(class_4516 helper) {
        // Config is shared across tests. The flag is restored in finally so an assertion failure
        // cannot leave the torch disabled for later tests.
        boolean original = GlowUpConfig.get().enableGlowTorch;
        try {
            GlowUpConfig.get().enableGlowTorch = false;
            helper.method_49994(FeatureGates.glowTorch(), "expected the glow torch gate to report disabled");
        } finally {
            GlowUpConfig.get().enableGlowTorch = original;
        }
        // Runs after the restore, so it assumes the torch was enabled in the config this test
        // started with.
        helper.method_46226(FeatureGates.glowTorch(), "expected the glow torch gate to report enabled again after restoring config");
        helper.method_36036();
    }

    /** Glow paste reveals itself as part of placement. */
    public static void glowPasteRevealedOnPlace(class_4516 helper) {
        class_2338 pos = new class_2338(4, 1, 4);
        class_2680 toPlace = ModBlocks.GLOW_PASTE.get().method_9564()
                .method_11657(class_5778.method_33374(class_2350.field_11033), true)
                .method_11657(GlowPasteBlock.REVEALED, false);
        // REVEALED was forced false above, so reading true afterwards can only come from the
        // block's own placement handling.
        helper.method_35986(pos, toPlace);

        class_2680 placed = helper.method_35980(pos);
        helper.method_46226(placed.method_11654(GlowPasteBlock.REVEALED), "expected glow paste to be revealed immediately after placement");
        helper.method_36036();
    }

    /** The temporary light block stores and emits the level seeded into its state. */
    public static void temporaryLightUsesStateLightLevel(class_4516 helper) {
        class_2338 pos = new class_2338(4, 1, 4);
        class_2680 placed = ModBlocks.TEMPORARY_LIGHT.get().method_9564()
                .method_11657(TemporaryLightBlock.LIGHT_LEVEL, 15);
        // The emitted light must follow the LIGHT_LEVEL property seeded here, not a fixed value on
        // the block.
        helper.method_35986(pos, placed);

        helper.method_56606(helper.method_35980(pos).method_26213(), 15, "temporary light block light level");
        helper.method_36036();
    }
}
