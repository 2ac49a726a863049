/*
 * Game-test scenarios for the glow and echo trim smithing recipes, written once in common code and
 * called by the annotated wrappers. Each scenario builds a smithing input from a fresh template
 * stack, a chestplate that already carries an armor trim, and an addition stack. It looks the
 * recipe up by its glow_up id, then checks matching and the two flags NBTUtil.isGlowing reads
 * under GlowUp_GlowingTrim and GlowUp_EchoTrim. The chained scenarios feed one assemble result
 * into the next recipe, and the gate scenario flips shared GlowUpConfig flags and puts them back
 * before finishing.
 */
package com.zalmemex.gametest;

import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.recipes.EchoTrimSmithingRecipe;
import com.zalmemex.recipes.GlowTrimSmithingRecipe;
import com.zalmemex.registry.ModItems;
import com.zalmemex.util.NBTUtil;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_4516;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_8053;
import net.minecraft.class_8054;
import net.minecraft.class_8055;
import net.minecraft.class_8056;
import net.minecraft.class_8057;
import net.minecraft.class_9334;
import net.minecraft.class_9697;

public final class ArmorTrimTests {
    private ArmorTrimTests() {
    }

    /**
     * Returns a new stack on every call, so inputs built from separate calls never share a
     * template stack.
     */
    private static class_1799 template() {
        return new class_1799(ModItems.GLOW_TRIM_TEMPLATE.get());
    }

    /** A chestplate with an armor trim applied. */
    private static class_1799 trimmedChestplate(class_4516 helper) {
        // Every scenario starts from this base, so the tests cover only chestplates that already
        // carry a trim. The material and pattern are fixed holders resolved through the helper's
        // registries, so every run gets the same trim.
        class_7225.class_7874 registries = helper.method_35943().method_30349();
        class_6880<class_8054> material =
                registries.method_46762(class_7924.field_42083).method_46747(class_8055.field_42005);
        class_6880<class_8056> pattern =
                registries.method_46762(class_7924.field_42082).method_46747(class_8057.field_42016);
        class_1799 stack = new class_1799(class_1802.field_8523);
        stack.method_57379(class_9334.field_49607, new class_8053(material, pattern));
        return stack;
    }

    private static GlowTrimSmithingRecipe glowRecipe(class_4516 helper) {
        // Looks the recipe up by id and casts what comp_1933 returns. A missing id throws
        // IllegalStateException naming the id, and a recipe of another class under this id fails
        // the cast with ClassCastException.
        return (GlowTrimSmithingRecipe) helper.method_35943().method_64577()
                .method_8130(class_5321.method_29179(class_7924.field_52178,
                        class_2960.method_60654("glow_up:glow_trim_smithing")))
                .orElseThrow(() -> new IllegalStateException("glow_up:glow_trim_smithing recipe not found"))
                .comp_1933();
    }

    /**
     * Same lookup as glowRecipe, for the echo_trim_smithing id.
     */
    private static EchoTrimSmithingRecipe echoRecipe(class_4516 helper) {
        return (EchoTrimSmithingRecipe) helper.method_35943().method_64577()
                .method_8130(class_5321.method_29179(class_7924.field_52178,
                        class_2960.method_60654("glow_up:echo_trim_smithing")))
                .orElseThrow(() -> new IllegalStateException("glow_up:echo_trim_smithing recipe not found"))
                .comp_1933();
    }

    public static void glowTrimApplies(class_4516 helper) {
        GlowTrimSmithingRecipe recipe = glowRecipe(helper);
        // Arguments go in the order template, trimmed chestplate, addition stack; the echo
        // scenarios keep this order and change only the third stack.
        class_9697 input =
                new class_9697(template(), trimmedChestplate(helper), new class_1799(class_1802.field_28410));

        // The match is checked before assembling, so a failed match gets its own message instead
        // of showing up as an empty result.
        helper.method_46226(recipe.method_61702(input, helper.method_35943()), "expected the glow trim recipe to match");
        // assemble gets only the registries from method_30349, while the match call above gets the
        // whole helper.method_35943() object.
        class_1799 result = recipe.assemble(input, helper.method_35943().method_30349());
        helper.method_49994(result.method_7960(), "expected a non-empty result");
        // Checking both keys pins down that the glow recipe sets only its own flag and leaves the
        // echo flag unset.
        helper.method_46226(NBTUtil.isGlowing(result, "GlowUp_GlowingTrim"), "expected the glow trim flag to be set");
        helper.method_49994(NBTUtil.isGlowing(result, "GlowUp_EchoTrim"), "expected the echo trim flag to stay clear");
        helper.method_36036();
    }

    public static void echoTrimApplies(class_4516 helper) {
        EchoTrimSmithingRecipe recipe = echoRecipe(helper);
        class_9697 input =
                new class_9697(template(), trimmedChestplate(helper), new class_1799(class_1802.field_38746));

        helper.method_46226(recipe.method_61702(input, helper.method_35943()), "expected the echo trim recipe to match");
        class_1799 result = recipe.assemble(input, helper.method_35943().method_30349());
        helper.method_49994(result.method_7960(), "expected a non-empty result");
        // Mirror of the glow case: the echo flag must be set and the glow flag must stay unset.
        helper.method_46226(NBTUtil.isGlowing(result, "GlowUp_EchoTrim"), "expected the echo trim flag to be set");
        helper.method_49994(NBTUtil.isGlowing(result, "GlowUp_GlowingTrim"), "expected the glow trim flag to stay clear");
        helper.method_36036();
    }

    /** Glow then Echo: Echo wins — glow trim is cleared in favour of the echo flag. */
    public static void glowThenEchoSwaps(class_4516 helper) {
        // One base stack goes through both recipes in turn; the echo step takes glowed, not base,
        // as its base.
        class_1799 base = trimmedChestplate(helper);

        // Apply the glow trim first.
        GlowTrimSmithingRecipe glow = glowRecipe(helper);
        // Assembled without a match check, because glowTrimApplies already covers matching for
        // this input shape.
        class_1799 glowed = glow.assemble(
                new class_9697(template(), base, new class_1799(class_1802.field_28410)),
                helper.method_35943().method_30349());
        helper.method_46226(NBTUtil.isGlowing(glowed, "GlowUp_GlowingTrim"), "expected glow trim after the first smithing");

        // Then swap in Echo.
        EchoTrimSmithingRecipe echo = echoRecipe(helper);
        class_9697 echoInput =
                new class_9697(template(), glowed, new class_1799(class_1802.field_38746));
        // The echo recipe has to match even though the base already carries the glow flag; without
        // that, no swap could happen.
        helper.method_46226(echo.method_61702(echoInput, helper.method_35943()), "expected the echo recipe to match a glow-trimmed base");

        class_1799 echoed = echo.assemble(echoInput, helper.method_35943().method_30349());
        helper.method_46226(NBTUtil.isGlowing(echoed, "GlowUp_EchoTrim"), "expected echo trim to be applied");
        helper.method_49994(NBTUtil.isGlowing(echoed, "GlowUp_GlowingTrim"),
                "expected the glow trim flag to be cleared by the swap");
        helper.method_36036();
    }

    /** Trimming a base that already carries the glow trim is a no-op: the recipe does not match. */
    public static void reapplyingSameTrimIsRejected(class_4516 helper) {
        class_1799 base = trimmedChestplate(helper);
        GlowTrimSmithingRecipe glow = glowRecipe(helper);
        // The result of a first glow assembly becomes the base of a second input that is otherwise
        // the same as the first.
        class_1799 glowed = glow.assemble(
                new class_9697(template(), base, new class_1799(class_1802.field_28410)),
                helper.method_35943().method_30349());

        class_9697 reapply =
                new class_9697(template(), glowed, new class_1799(class_1802.field_28410));
        // Only the match is checked, and assemble is never called on the rejected input.
        helper.method_49994(glow.method_61702(reapply, helper.method_35943()),
                "expected the recipe not to match an already-glowing base");
        helper.method_36036();
    }

    /** Both Echo and Glow trims are gated by config: with both disabled neither recipe matches. */
    public static void gatesBlockRecipes(class_4516 helper) {
        // Both flags are saved first because GlowUpConfig.get() is shared between tests. The
        // finally block writes them back even if a check throws, so later tests see the original
        // config.
        boolean origGlow = GlowUpConfig.get().enableGlowingArmorTrims;
        boolean origEcho = GlowUpConfig.get().enableEchoArmorTrims;
        try {
            GlowUpConfig.get().enableGlowingArmorTrims = false;
            GlowUpConfig.get().enableEchoArmorTrims = false;

            class_1799 base = trimmedChestplate(helper);
            // Both inputs share one base stack, and neither is assembled here.
            class_9697 glowInput =
                    new class_9697(template(), base, new class_1799(class_1802.field_28410));
            class_9697 echoInput =
                    new class_9697(template(), base, new class_1799(class_1802.field_38746));

            // Expects neither recipe to match while both flags are false.
            helper.method_49994(glowRecipe(helper).method_61702(glowInput, helper.method_35943()),
                    "expected the glow gate to block the recipe match");
            helper.method_49994(echoRecipe(helper).method_61702(echoInput, helper.method_35943()),
                    "expected the echo gate to block the recipe match");
        } finally {
            GlowUpConfig.get().enableGlowingArmorTrims = origGlow;
            GlowUpConfig.get().enableEchoArmorTrims = origEcho;
        }
        // Reached only after the finally block has put both flags back, as the last call of every
        // scenario here.
        helper.method_36036();
    }
}
