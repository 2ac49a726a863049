/*
 * Each @class_6302-annotated method forwards its class_4516 to the same-named static method in
 * RevealingPotionTests. Only one wrapper changes an annotation element.
 */
package com.zalmemex.fabric.gametest;

import com.zalmemex.gametest.RevealingPotionTests;

import net.minecraft.class_4516;
import net.minecraft.class_6302;

public final class RevealingPotionGameTests {
    @class_6302
    public static void splashImpactPlacesLight(class_4516 helper) {
        RevealingPotionTests.splashImpactPlacesLight(helper);
    }

    @class_6302
    public static void gateBlocksSplashImpact(class_4516 helper) {
        RevealingPotionTests.gateBlocksSplashImpact(helper);
    }

    @class_6302
    public static void revealingEffectAppliesGlowing(class_4516 helper) {
        RevealingPotionTests.revealingEffectAppliesGlowing(helper);
    }

    /**
     * Only this method sets method_35932, to 600; the other three leave that element at its
     * default.
     */
    @class_6302(method_35932 = 600)
    public static void brewingAwkwardToRevealing(class_4516 helper) {
        RevealingPotionTests.brewingAwkwardToRevealing(helper);
    }
}
