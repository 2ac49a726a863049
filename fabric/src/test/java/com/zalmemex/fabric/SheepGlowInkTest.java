/*
 * Checks glow ink sac use on sheep after the Fabric start. A main-hand click through
 * ServerPlayerGameMode.interact marks a sheep as glow-inked, clears its glowing tag and spends one
 * sac outside creative. Another item, a non-sheep target or the enableGlowingSheep gate turned off
 * each give PASS. The flag is read through the GlowInkSheepAccess cast and must survive an NBT
 * save and load.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmemex.api.GlowInkSheepAccess;
import com.zalmemex.config.GlowUpConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SheepGlowInkTest {
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        // Static and run once before JUnit builds any test instance, so the mod is started before
        // the first level field is created.
        FabricStart.start(null);
    }

    /**
     * Creative mode is set through instabuild, and the caller keeps the same stack object so it
     * can read the count afterwards.
     */
    private InteractionResult use(ItemStack held, boolean creative, net.minecraft.world.entity.Entity target) {
        Player player = new Player(level);
        player.getAbilities().instabuild = creative;
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return ServerPlayerGameMode.interact(player, InteractionHand.MAIN_HAND, target);
    }

    private static boolean inked(Sheep sheep) {
        return ((GlowInkSheepAccess) sheep).glowUp$isGlowInked();
    }

    @Test
    void glowInkInksTheSheepClearsGlowingAndSpendsOneSac() {
        Sheep sheep = new Sheep(level);
        sheep.setGlowingTag(true);
        ItemStack sacs = new ItemStack(Items.GLOW_INK_SAC, 3);
        // Three sacs go in and one is spent, so the count drops to 2.
        assertEquals(InteractionResult.SUCCESS, use(sacs, false, sheep));
        assertTrue(inked(sheep));
        assertTrue(sheep.getEntityData().isDirty(), "the flag is synched data");
        assertFalse(sheep.hasGlowingTag());
        assertEquals(2, sacs.getCount());

        // The already-inked sheep still gives SUCCESS, yet no sac is spent, so the count stays 2.
        assertEquals(InteractionResult.SUCCESS, use(sacs, false, sheep), "an inked sheep still takes the click");
        assertEquals(2, sacs.getCount());

        Sheep creativeSheep = new Sheep(level);
        assertEquals(InteractionResult.SUCCESS, use(sacs, true, creativeSheep));
        assertTrue(inked(creativeSheep));
        assertEquals(2, sacs.getCount());
    }

    @Test
    void otherItemOtherEntityAndGateOffPass() {
        Sheep sheep = new Sheep(level);
        assertEquals(InteractionResult.PASS, use(new ItemStack(Items.INK_SAC), false, sheep));
        assertEquals(InteractionResult.PASS, use(new ItemStack(Items.GLOW_INK_SAC), false, new Player(level)));
        // The config object is shared by every test, so the finally block turns the gate back on
        // even if the assertion fails.
        GlowUpConfig.get().enableGlowingSheep = false;
        try {
            assertEquals(InteractionResult.PASS, use(new ItemStack(Items.GLOW_INK_SAC), false, sheep));
        } finally {
            GlowUpConfig.get().enableGlowingSheep = true;
        }
        assertFalse(inked(sheep));
    }

    @Test
    void flagIsSavedAndLoaded() {
        Sheep sheep = new Sheep(level);
        ((GlowInkSheepAccess) sheep).glowUp$setGlowInked(true);
        CompoundTag saved = sheep.saveWithoutId(new CompoundTag());
        assertTrue(saved.getBoolean("GlowUp_GlowInkedSheep"));
        Sheep loaded = new Sheep(level);
        loaded.load(saved);
        assertTrue(inked(loaded));
        Sheep fresh = new Sheep(level);
        // A tag without the key loads as not inked.
        fresh.load(new CompoundTag());
        assertFalse(inked(fresh));
    }
}
