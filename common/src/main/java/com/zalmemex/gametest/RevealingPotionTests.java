package com.zalmemex.gametest;

import com.zalmemex.blocks.TemporaryLightBlock;
import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.events.PotionEvents;
import com.zalmemex.registry.ModBlocks;
import com.zalmemex.registry.ModPotionEffects;
import com.zalmemex.registry.ModPotions;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1452;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2589;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

/**
 * Game tests for the Revealing potion. Splash impact is driven through the common
 * {@link PotionEvents#onPotionImpact} seam; the gate, the vanilla glowing effect, and
 * brewing are verified against the real game logic.
 */
public final class RevealingPotionTests {

    private RevealingPotionTests() {
    }

    /** Regular splash lights the impact cell; strong also lights a horizontal neighbor. */
    public static void splashImpactPlacesLight(class_4516 helper) {
        // The potions are wrapped in registry holders, the form that potion stacks and the
        // contents check below take.
        class_6880<class_1842> revealing = class_7923.field_41179.method_47983(ModPotions.REVEALING.get());
        class_6880<class_1842> revealingStrong = class_7923.field_41179.method_47983(ModPotions.REVEALING_STRONG.get());

        // The two impacts use separate floor cells, so the strong splash's extra light cannot be
        // mistaken for the regular one.
        class_2338 floorRegular = new class_2338(2, 1, 2);
        class_2338 floorStrong = new class_2338(4, 1, 4);

        throwAndImpact(helper, floorRegular, revealing);
        throwAndImpact(helper, floorStrong, revealingStrong);

        // Light is expected in the air cell just above the struck floor, because the hit is on the
        // floor's upward face.
        class_2680 regularState = helper.method_35980(floorRegular.method_10084());
        helper.method_46226(regularState.method_26204() == ModBlocks.TEMPORARY_LIGHT.get(),
                "expected a temporary light block at the regular impact point, found "
                + String.valueOf(regularState.method_26204()));
        // The regular potion gives level 12 and the strong one gives 15.
        helper.method_56606(regularState.method_11654(TemporaryLightBlock.LIGHT_LEVEL), 12, "regular light level");

        class_2680 strongState = helper.method_35980(floorStrong.method_10084());
        helper.method_46226(strongState.method_26204() == ModBlocks.TEMPORARY_LIGHT.get(),
                "expected a temporary light block at the strong impact point");
        helper.method_56606(strongState.method_11654(TemporaryLightBlock.LIGHT_LEVEL), 15, "strong light level");

        // Only this one neighbour is checked, so the strong splash must always light at least this
        // cell.
        class_2680 neighborState = helper.method_35980(floorStrong.method_10084().method_10095());
        helper.method_46226(neighborState.method_26204() == ModBlocks.TEMPORARY_LIGHT.get(),
                "expected the strong splash to also light a cardinal neighbour");
        helper.method_36036();
    }

    /** With the gate off, a Revealing splash places no light cell. */
    public static void gateBlocksSplashImpact(class_4516 helper) {
        // The gate is a shared config value. It is saved and restored in finally so a failed
        // assertion cannot leave the potion disabled for other tests.
        boolean original = GlowUpConfig.get().enableRevealingPotion;
        try {
            GlowUpConfig.get().enableRevealingPotion = false;

            class_6880<class_1842> revealing = class_7923.field_41179.method_47983(ModPotions.REVEALING.get());
            class_2338 floor = new class_2338(4, 1, 4);
            throwAndImpact(helper, floor, revealing);

            // The floor and two-above states are read only for the failure message, to show where
            // a stray light ended up.
            class_2680 atFloor = helper.method_35980(floor);
            class_2680 oneAbove = helper.method_35980(floor.method_10084());
            class_2680 twoAbove = helper.method_35980(floor.method_10084().method_10084());
            helper.method_46226(oneAbove.method_26215(),
                    "expected no light block when the revealing potion gate is off; "
                    + "atFloor=" + String.valueOf(atFloor.method_26204())
                    + " oneAbove=" + String.valueOf(oneAbove.method_26204())
                    + " twoAbove=" + String.valueOf(twoAbove.method_26204()));
        } finally {
            GlowUpConfig.get().enableRevealingPotion = original;
        }
        // Success is reported only after the gate has been restored.
        helper.method_36036();
    }

    /** Throws a splash potion of the given kind at the floor cell and drives its impact. */
    private static void throwAndImpact(class_4516 helper, class_2338 floorRelPos, class_6880<class_1842> potion) {
        class_2338 floorAbs = helper.method_36052(floorRelPos);
        class_1799 potionStack = class_1844.method_57400(class_1802.field_8436, potion);
        // Spawn the throwable in the air just above the floor and hand PotionEvents a
        // synthetic block hit so the splash impact is driven deterministically.
        class_243 spawnPos = class_243.method_24953(floorAbs.method_10084());
        class_1686 thrown = new class_1686(helper.method_35943(), spawnPos.field_1352, spawnPos.field_1351,
                spawnPos.field_1350, potionStack);
        class_3965 hit = new class_3965(class_243.method_24953(floorAbs), class_2350.field_11036, floorAbs, false);
        // The thrown entity is never added to the level. It only carries the potion stack into the
        // handler.
        PotionEvents.onPotionImpact(thrown, hit);
    }

    /** The Revealing effect applies the vanilla glowing effect to a mob. */
    public static void revealingEffectAppliesGlowing(class_4516 helper) {
        class_6880<class_1291> revealingHolder = class_7923.field_41174.method_47983(ModPotionEffects.REVEALING.get());
        class_1452 pig = (class_1452) helper.method_35964(class_1299.field_6093, new class_2338(4, 1, 4));
        // 100 ticks at amplifier 0 keeps the effect active well past the 3-tick check below.
        pig.method_6092(new class_1293(revealingHolder, 100, 0));

        // The check waits 3 ticks so the effect's tick update has run before glowing is checked.
        helper.method_36003(3L, () -> {
            helper.method_46226(pig.method_6059(class_1294.field_5912),
                    "expected the revealing effect to apply vanilla glowing after a tick");
            helper.method_36036();
        });
    }

    /** Three awkward potions plus the ingredient and fuel slots brew into the Revealing potion. */
    public static void brewingAwkwardToRevealing(class_4516 helper) {
        class_2338 pos = new class_2338(4, 1, 4);
        helper.method_35986(pos, class_2246.field_10333.method_9564());
        class_2589 stand = (class_2589) helper.method_36014(pos);

        class_1799 awkward = class_1844.method_57400(class_1802.field_8574, class_1847.field_8999);
        // Each slot gets its own copy, so the three bottles never share one mutable stack.
        stand.method_5447(0, awkward.method_7972());
        stand.method_5447(1, awkward.method_7972());
        stand.method_5447(2, awkward.method_7972());
        stand.method_5447(3, new class_1799(class_1802.field_28410));
        stand.method_5447(4, new class_1799(class_1802.field_8183));
        // Marks the stand as changed after the slots were written directly.
        stand.method_5431();

        // The brew runs over real ticks; the assertions are retried until the recipe has completed.
        class_6880<class_1842> revealingHolder = class_7923.field_41179.method_47983(ModPotions.REVEALING.get());
        helper.method_36018(() -> {
            class_1799 out = stand.method_5438(0);
            // The slot is checked for emptiness first, so a missing bottle fails with its own
            // message before its contents are read.
            helper.method_49994(out.method_7960(), "expected a potion to remain in the bottom-left slot");
            class_1844 contents = out.method_57824(class_9334.field_49651);
            // The null check covers a stack that has no potion contents.
            helper.method_46226(contents != null && contents.method_57401(revealingHolder),
                    "expected the brewed potion to be Revealing");
        });
    }
}
