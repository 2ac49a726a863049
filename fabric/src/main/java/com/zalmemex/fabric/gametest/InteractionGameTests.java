/*
 * Each @class_6302-annotated method forwards its class_4516 to the same-named static method in
 * InteractionTests. This class holds no logic of its own.
 */
package com.zalmemex.fabric.gametest;

import com.zalmemex.gametest.InteractionTests;

import net.minecraft.class_4516;
import net.minecraft.class_6302;

public final class InteractionGameTests {
    /**
     * Every wrapper returns void and adds no setup or checks of its own.
     */
    @class_6302
    public static void potRightClickMarksSideGlowing(class_4516 helper) {
        InteractionTests.potRightClickMarksSideGlowing(helper);
    }

    @class_6302
    public static void potRightClickGateBlocksInteraction(class_4516 helper) {
        InteractionTests.potRightClickGateBlocksInteraction(helper);
    }

    @class_6302
    public static void sheepGlowInkMarksInked(class_4516 helper) {
        InteractionTests.sheepGlowInkMarksInked(helper);
    }

    @class_6302
    public static void potGlowSurvivesDropAndPickBlock(class_4516 helper) {
        InteractionTests.potGlowSurvivesDropAndPickBlock(helper);
    }
}
