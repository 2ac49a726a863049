/*
 * Each @class_6302-annotated method passes its class_4516 straight to the same-named static method
 * in ArmorTrimTests. The scenarios live once in common code, and this class adds only the
 * annotation.
 */
package com.zalmemex.fabric.gametest;

import com.zalmemex.gametest.ArmorTrimTests;

import net.minecraft.class_4516;
import net.minecraft.class_6302;

public final class ArmorTrimGameTests {
    @class_6302
    public static void glowTrimApplies(class_4516 helper) {
        ArmorTrimTests.glowTrimApplies(helper);
    }

    @class_6302
    public static void echoTrimApplies(class_4516 helper) {
        ArmorTrimTests.echoTrimApplies(helper);
    }

    @class_6302
    public static void glowThenEchoSwaps(class_4516 helper) {
        ArmorTrimTests.glowThenEchoSwaps(helper);
    }

    @class_6302
    public static void reapplyingSameTrimIsRejected(class_4516 helper) {
        ArmorTrimTests.reapplyingSameTrimIsRejected(helper);
    }

    @class_6302
    public static void gatesBlockRecipes(class_4516 helper) {
        // The delegate puts back both trim flags in its own finally block.
        ArmorTrimTests.gatesBlockRecipes(helper);
    }
}
