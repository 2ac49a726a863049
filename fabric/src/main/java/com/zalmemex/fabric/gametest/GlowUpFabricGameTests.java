/*
 * Exposes the shared gametest routines from five test classes, with one static wrapper per test
 * that passes its class_4516 argument straight to the matching shared method. Every wrapper
 * carries the same class_6302 annotation naming TEMPLATE, so all tests start from one structure.
 * The class holds no state beyond that constant and does not order the calls among the tests.
 */
package com.zalmemex.fabric.gametest;

import com.zalmemex.gametest.ArmorTrimTests;
import com.zalmemex.gametest.BannerGlowTests;
import com.zalmemex.gametest.DecoratedPotGlowTests;
import com.zalmemex.gametest.GlowBlockTests;
import com.zalmemex.gametest.RevealingPotionTests;

import net.minecraft.class_4516;
import net.minecraft.class_6302;

/**
 * Fabric gametest registration shim for {@code glow_up:empty}.
 *
 * <p>Test logic lives in the shared gametest package; each wrapper delegates
 * one-to-one.
 */
public final class GlowUpFabricGameTests {
    /**
     * Held in one constant so every annotation below names the same template id; a new wrapper
     * should reuse it rather than repeat the literal.
     */
    private static final String TEMPLATE = "glow_up:empty";

    // --- banner glow ---
    @class_6302(method_35936 = TEMPLATE)
    public static void patternAndBaseGlowNbtFlags(class_4516 helper) {
        // Wrappers add no setup or assertions of their own, so a failure reported here comes
        // entirely from the shared method it delegates to.
        BannerGlowTests.patternAndBaseGlowNbtFlags(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void loomMenuGlowsLastPatternOverBase(class_4516 helper) {
        BannerGlowTests.loomMenuGlowsLastPatternOverBase(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void loomMenuGlowsBaseWhenNoPatterns(class_4516 helper) {
        BannerGlowTests.loomMenuGlowsBaseWhenNoPatterns(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void loomMenuNoOpAndPatternSlotAcceptsGlowInk(class_4516 helper) {
        BannerGlowTests.loomMenuNoOpAndPatternSlotAcceptsGlowInk(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void bannerBaseGlowSurvivesDropAndPickBlock(class_4516 helper) {
        BannerGlowTests.bannerBaseGlowSurvivesDropAndPickBlock(helper);
    }

    // --- decorated pot glow ---
    @class_6302(method_35936 = TEMPLATE)
    public static void glowSidesAccessorsAndSaveLoadRoundTrip(class_4516 helper) {
        DecoratedPotGlowTests.glowSidesAccessorsAndSaveLoadRoundTrip(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void oldBooleanFormatMigratesToSideAll(class_4516 helper) {
        DecoratedPotGlowTests.oldBooleanFormatMigratesToSideAll(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void potGlowSurvivesDropAndPickBlock(class_4516 helper) {
        DecoratedPotGlowTests.potGlowSurvivesDropAndPickBlock(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void rightClickInteractionSetsGlowAndConsumesItem(class_4516 helper) {
        DecoratedPotGlowTests.rightClickInteractionSetsGlowAndConsumesItem(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void rightClickOnUndecoratedSideDoesNothing(class_4516 helper) {
        DecoratedPotGlowTests.rightClickOnUndecoratedSideDoesNothing(helper);
    }

    // --- armor trims ---
    @class_6302(method_35936 = TEMPLATE)
    public static void glowTrimRecipeAppliesFlagViaRecipeManager(class_4516 helper) {
        // Unlike the banner and pot groups, the armor-trim wrappers are named differently from the
        // shared methods they call (here glowTrimApplies), so the test name shown for a failure
        // will not match the shared method's name.
        ArmorTrimTests.glowTrimApplies(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void glowTrimRecipeRejectsAlreadyGlowingBase(class_4516 helper) {
        // Delegates to reapplyingSameTrimIsRejected, whose name speaks of re-applying the same
        // trim, while this wrapper's name describes rejecting an already glowing base.
        ArmorTrimTests.reapplyingSameTrimIsRejected(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void echoTrimRecipeAppliesFlagViaRecipeManager(class_4516 helper) {
        ArmorTrimTests.echoTrimApplies(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void reapplyingSwapsGlowAndEchoFlagsMutually(class_4516 helper) {
        // Maps to glowThenEchoSwaps, which covers only the glow-then-echo order even though the
        // wrapper name says the flags swap in both directions.
        ArmorTrimTests.glowThenEchoSwaps(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void armorTrimRecipesRespectFeatureGates(class_4516 helper) {
        // The feature-gate check lives entirely in gatesBlockRecipes; this wrapper passes only the
        // helper.
        ArmorTrimTests.gatesBlockRecipes(helper);
    }

    // --- revealing potions ---
    @class_6302(method_35936 = TEMPLATE)
    public static void brewingChainProducesAllRevealingVariants(class_4516 helper) {
        // Each revealing-potion wrapper keeps the same name as its shared method, so a failure can
        // be traced to the shared class by name.
        RevealingPotionTests.brewingChainProducesAllRevealingVariants(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void splashImpactPlacesSingleLightAtBaseLevel(class_4516 helper) {
        RevealingPotionTests.splashImpactPlacesSingleLightAtBaseLevel(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void splashImpactPlacesFiveLightsAtStrongLevel(class_4516 helper) {
        // Placed beside the single-light case; the two differ only in which shared method runs.
        RevealingPotionTests.splashImpactPlacesFiveLightsAtStrongLevel(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void temporaryLightRemovesItselfOnExpiry(class_4516 helper) {
        // Any waiting for expiry must happen inside the shared method, because this wrapper
        // returns as soon as the delegate returns.
        RevealingPotionTests.temporaryLightRemovesItselfOnExpiry(helper);
    }

    // --- glow torch ---
    @class_6302(method_35936 = TEMPLATE)
    public static void glowTorchReportsConfiguredLightLevel(class_4516 helper) {
        GlowBlockTests.glowTorchReportsConfiguredLightLevel(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void glowTorchTracksWaterloggedFluidState(class_4516 helper) {
        // The glow torch and glow paste groups both delegate to GlowBlockTests, so one shared
        // class backs both groups.
        GlowBlockTests.glowTorchTracksWaterloggedFluidState(helper);
    }

    // --- glow paste ---
    @class_6302(method_35936 = TEMPLATE)
    public static void glowPasteReportsConfiguredLightLevel(class_4516 helper) {
        GlowBlockTests.glowPasteReportsConfiguredLightLevel(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void glowPasteRevealsImmediatelyOnPlacement(class_4516 helper) {
        GlowBlockTests.glowPasteRevealsImmediatelyOnPlacement(helper);
    }

    @class_6302(method_35936 = TEMPLATE)
    public static void glowPasteTracksNearbyPlayerHoldingPaste(class_4516 helper) {
        // Last wrapper in the class; a test added to a shared class only runs here once it gets
        // its own annotated wrapper like these.
        GlowBlockTests.glowPasteTracksNearbyPlayerHoldingPaste(helper);
    }
}
