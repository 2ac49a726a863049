/*
 * Registers the mod's shared game tests with Forge under the "glow_up" holder. The tests cover
 * banner glow, decorated pot glow, armor trims, revealing potions, and glow torch and glow paste
 * blocks. Each annotated static method takes the framework's GameTestHelper and hands it straight
 * to the matching body, so pass or fail is decided entirely there. The class holds no state, and
 * the tests do not depend on each other or on the order they run in.
 */
package com.zalmemex.forge.gametest;

import com.zalmemex.gametest.ArmorTrimTests;
import com.zalmemex.gametest.BannerGlowTests;
import com.zalmemex.gametest.DecoratedPotGlowTests;
import com.zalmemex.gametest.GlowBlockTests;
import com.zalmemex.gametest.RevealingPotionTests;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraftforge.gametest.GameTestHolder;

/**
 * Each method only forwards to a shared test body in com.zalmemex.gametest, so the test logic stays
 * out of this class and it only has to register the tests under the "glow_up" namespace.
 */
@GameTestHolder("glow_up")
public final class GlowUpForgeGameTests {
    /**
     * Every test here names this one template, so they all start from the same structure. The
     * bodies shown in DecoratedPotGlowTests and GlowBlockTests place their own blocks at relative
     * position (2, 1, 2), so the template only has to give them room there. Changing the template
     * affects every test at once.
     */
    private static final String TEMPLATE = "glow_up:empty";

    /**
     * The framework finds each test through this annotation on a public static method that takes a
     * GameTestHelper. A method without the annotation, or with a different signature, is not
     * registered. Renaming a method changes the name its test is reported under.
     */
    @GameTest(m_177046_ = TEMPLATE)
    public static void patternAndBaseGlowNbtFlags(GameTestHelper helper) {
        BannerGlowTests.patternAndBaseGlowNbtFlags(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void loomMenuGlowsLastPatternOverBase(GameTestHelper helper) {
        BannerGlowTests.loomMenuGlowsLastPatternOverBase(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void loomMenuGlowsBaseWhenNoPatterns(GameTestHelper helper) {
        BannerGlowTests.loomMenuGlowsBaseWhenNoPatterns(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void loomMenuNoOpAndPatternSlotAcceptsGlowInk(GameTestHelper helper) {
        BannerGlowTests.loomMenuNoOpAndPatternSlotAcceptsGlowInk(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void bannerBaseGlowSurvivesDropAndPickBlock(GameTestHelper helper) {
        BannerGlowTests.bannerBaseGlowSurvivesDropAndPickBlock(helper);
    }

    /**
     * The pot tests build and configure their own pot, so they need nothing in the template beyond
     * space at the test position.
     */
    @GameTest(m_177046_ = TEMPLATE)
    public static void glowSidesAccessorsAndSaveLoadRoundTrip(GameTestHelper helper) {
        DecoratedPotGlowTests.glowSidesAccessorsAndSaveLoadRoundTrip(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void oldBooleanFormatMigratesToSideAll(GameTestHelper helper) {
        DecoratedPotGlowTests.oldBooleanFormatMigratesToSideAll(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void potGlowSurvivesDropAndPickBlock(GameTestHelper helper) {
        DecoratedPotGlowTests.potGlowSurvivesDropAndPickBlock(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void rightClickInteractionSetsGlowAndConsumesItem(GameTestHelper helper) {
        DecoratedPotGlowTests.rightClickInteractionSetsGlowAndConsumesItem(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void rightClickOnUndecoratedSideDoesNothing(GameTestHelper helper) {
        DecoratedPotGlowTests.rightClickOnUndecoratedSideDoesNothing(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void glowTrimApplies(GameTestHelper helper) {
        ArmorTrimTests.glowTrimApplies(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void reapplyingSameTrimIsRejected(GameTestHelper helper) {
        ArmorTrimTests.reapplyingSameTrimIsRejected(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void echoTrimApplies(GameTestHelper helper) {
        ArmorTrimTests.echoTrimApplies(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void glowThenEchoSwaps(GameTestHelper helper) {
        ArmorTrimTests.glowThenEchoSwaps(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void gatesBlockRecipes(GameTestHelper helper) {
        ArmorTrimTests.gatesBlockRecipes(helper);
    }

    /**
     * The brewing and splash tests run their logic in RevealingPotionTests. Only the routing lives
     * here, so the empty template has to suit whatever those bodies place themselves.
     */
    @GameTest(m_177046_ = TEMPLATE)
    public static void brewingChainProducesAllRevealingVariants(GameTestHelper helper) {
        RevealingPotionTests.brewingChainProducesAllRevealingVariants(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void splashImpactPlacesSingleLightAtBaseLevel(GameTestHelper helper) {
        RevealingPotionTests.splashImpactPlacesSingleLightAtBaseLevel(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void splashImpactPlacesFiveLightsAtStrongLevel(GameTestHelper helper) {
        RevealingPotionTests.splashImpactPlacesFiveLightsAtStrongLevel(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void temporaryLightRemovesItselfOnExpiry(GameTestHelper helper) {
        RevealingPotionTests.temporaryLightRemovesItselfOnExpiry(helper);
    }

    /**
     * The glow block bodies compare against GlowUpConfig when they run, so these tests keep
     * passing whatever light levels are configured.
     */
    @GameTest(m_177046_ = TEMPLATE)
    public static void glowTorchReportsConfiguredLightLevel(GameTestHelper helper) {
        GlowBlockTests.glowTorchReportsConfiguredLightLevel(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void glowTorchTracksWaterloggedFluidState(GameTestHelper helper) {
        GlowBlockTests.glowTorchTracksWaterloggedFluidState(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void glowPasteReportsConfiguredLightLevel(GameTestHelper helper) {
        GlowBlockTests.glowPasteReportsConfiguredLightLevel(helper);
    }

    @GameTest(m_177046_ = TEMPLATE)
    public static void glowPasteRevealsImmediatelyOnPlacement(GameTestHelper helper) {
        GlowBlockTests.glowPasteRevealsImmediatelyOnPlacement(helper);
    }

    /**
     * A new shared test body runs only once a matching annotated forwarder is added to this class,
     * because this class is what the holder registers.
     */
    @GameTest(m_177046_ = TEMPLATE)
    public static void glowPasteTracksNearbyPlayerHoldingPaste(GameTestHelper helper) {
        GlowBlockTests.glowPasteTracksNearbyPlayerHoldingPaste(helper);
    }
}
