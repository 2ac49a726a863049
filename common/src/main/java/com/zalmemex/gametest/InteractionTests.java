/*
 * Exercises glow ink handling on decorated pots and sheep. Each test gives a player a single glow
 * ink sac, fires the Architectury right-click-block or interact-entity invoker directly, and
 * checks the result through the GlowingPotAccess or GlowInkSheepAccess views. The gate test turns
 * off a shared config flag and restores it in a finally block. The drop test sets a glow bitmask
 * directly and checks that both the dropped item and the pick-block copy carry it, read back
 * through glowSides.
 */
package com.zalmemex.gametest;

import com.zalmemex.api.GlowInkSheepAccess;
import com.zalmemex.api.GlowingPotAccess;
import com.zalmemex.config.GlowUpConfig;

import dev.architectury.event.events.common.InteractionEvent;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1472;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4516;
import net.minecraft.class_8172;
import net.minecraft.class_8526;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Game tests for glow ink interactions with decorated pots and sheep, driven through the
 * Architectury interaction events.
 */
public final class InteractionTests {

    /**
     * Only static test entry points live here, so no instance is ever created.
     */
    private InteractionTests() {
    }

    /** Places a decorated pot with patterned sides in the test structure. */
    private static class_8172 placeDecoratedPot(class_4516 helper, class_2338 potPos) {
        // The pot block is placed first so that the cast on the next line finds a pot block entity
        // at this position.
        helper.method_35986(potPos, class_2246.field_42752.method_9564());
        class_8172 be = (class_8172) helper.method_36014(potPos);
        // Builds a pot item stack with three matching decorations and one different one, whose
        // data is then applied to the placed block entity.
        class_1799 decorated = class_8172.method_52577(new class_8526(
                class_1802.field_8621, class_1802.field_8621, class_1802.field_8621, class_1802.field_43210));
        be.method_58683(decorated);
        return be;
    }

    /**
     * RightClickBlock on a pot with a glow ink sac marks the front side glowing and consumes
     * the ink sac.
     */
    public static void potRightClickMarksSideGlowing(class_4516 helper) {
        class_2338 potPos = new class_2338(4, 1, 4);
        class_8172 be = placeDecoratedPot(helper, potPos);

        // Click the face opposite the pot's facing.
        class_2350 clickFace = be.method_49204().method_10153();

        class_1657 player = helper.method_36021(class_1934.field_9215);
        // A stack of exactly one means that using up a single sac leaves the hand empty, which is
        // what the isEmpty assertions below check.
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_28410, 1));

        // Fires the event invoker directly so the registered listeners run without simulating a
        // real click; the position is converted from test-relative to absolute coordinates first.
        InteractionEvent.RIGHT_CLICK_BLOCK.invoker()
                .click(player, class_1268.field_5808, helper.method_36052(potPos), clickFace);

        // Fetches the block entity again after the event and reads it through the access
        // interface, where side index 1 is the front side according to the assertion message.
        GlowingPotAccess access = (GlowingPotAccess) helper.method_36014(potPos);
        helper.method_46226(access.glowUp$isSideGlowing(1), "expected the front side to be marked glowing");
        helper.method_46226(player.method_5998(class_1268.field_5808).method_7960(),
                "expected the glow ink sac to be consumed");
        // Reached only when every assertion above has passed, since a failed assertion throws
        // first.
        helper.method_36036();
    }

    /** With the ink gate off, right-click neither glows the pot nor consumes the sac. */
    public static void potRightClickGateBlocksInteraction(class_4516 helper) {
        // The config object is shared by all tests, so the flag is saved here and restored in
        // finally even when an assertion throws.
        boolean original = GlowUpConfig.get().enableGlowingDecoratedPots;
        try {
            GlowUpConfig.get().enableGlowingDecoratedPots = false;

            class_2338 potPos = new class_2338(4, 1, 4);
            class_8172 be = placeDecoratedPot(helper, potPos);
            class_2350 clickFace = be.method_49204().method_10153();

            class_1657 player = helper.method_36021(class_1934.field_9215);
            player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_28410, 1));

            InteractionEvent.RIGHT_CLICK_BLOCK.invoker()
                    .click(player, class_1268.field_5808, helper.method_36052(potPos), clickFace);

            GlowingPotAccess access = (GlowingPotAccess) helper.method_36014(potPos);
            // These assertions expect false: no side is marked, and the hand still holds the sac.
            helper.method_49994(access.glowUp$isAnySideGlowing(), "expected the gate to block glow marking");
            helper.method_49994(player.method_5998(class_1268.field_5808).method_7960(),
                    "expected the glow ink sac to be untouched when gated off");
        } finally {
            GlowUpConfig.get().enableGlowingDecoratedPots = original;
        }
        // The test succeeds only after the flag has been restored.
        helper.method_36036();
    }

    /** InteractEntity with a glow ink sac marks the sheep glow-inked and consumes the item. */
    public static void sheepGlowInkMarksInked(class_4516 helper) {
        class_1472 sheep = helper.method_35964(class_1299.field_6115, new class_2338(4, 1, 4));

        class_1657 player = helper.method_36021(class_1934.field_9215);
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_28410, 1));

        InteractionEvent.INTERACT_ENTITY.invoker().interact(player, sheep, class_1268.field_5808);

        GlowInkSheepAccess access = (GlowInkSheepAccess) sheep;
        helper.method_46226(access.glowUp$isGlowInked(), "expected the sheep to be marked glow-inked");
        helper.method_46226(player.method_5998(class_1268.field_5808).method_7960(),
                "expected the glow ink sac to be consumed");
        helper.method_36036();
    }

    /**
     * Dropping a glowing pot preserves its marks, and a pick-block clone does too.
     */
    public static void potGlowSurvivesDropAndPickBlock(class_4516 helper) {
        class_2338 potPos = new class_2338(4, 1, 4);
        helper.method_35986(potPos, class_2246.field_42752.method_9564());
        class_8172 be = (class_8172) helper.method_36014(potPos);
        ((GlowingPotAccess) be).glowUp$setGlowingPotSides(0b1111);

        class_2680 state = helper.method_35980(potPos);
        class_2338 absPos = helper.method_36052(potPos);
        List<class_1799> drops = class_2248.method_9562(state, helper.method_35943(), absPos, be);
        // Exactly one drop is expected; passing the block entity above lets its glow data reach
        // that stack.
        helper.method_56606(drops.size(), 1, "drop count");
        // 0b1111 is 15, the four side bits set earlier, and it must come through unchanged.
        helper.method_56606(glowSides(drops.get(0)), 0b1111, "dropped pot glow sides");

        class_1799 cloned = state.method_65171(helper.method_35943(), absPos, true);
        helper.method_56606(glowSides(cloned), 0b1111, "pick-blocked pot glow sides");
        helper.method_36036();
    }

    private static int glowSides(class_1799 potStack) {
        class_9279 data = potStack.method_57824(class_9334.field_49611);
        // A stack without this component reads as 0, the same as a pot with no glowing sides.
        if (data == null) {
            return 0;
        }
        return data.method_57461().method_10550("GlowUp_GlowingPot");
    }
}
