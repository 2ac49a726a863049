/*
 * Tests the Revealing potion. Its effect keeps Glowing renewed, its brewing recipes chain as
 * expected, and a splash places temporary light blocks that remove themselves when the level's
 * game time reaches their stored expiry. The tests also check that this expiry survives saving and
 * loading, and that legacy TicksRemaining data converts. Each test starts from a fresh ServerLevel
 * at game time 0 and moves time forward with level.tick(), so expiries are absolute game times.
 * The shared enableRevealingPotion gate is restored in a finally block.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmemex.blockentity.TemporaryLightBlockEntity;
import com.zalmemex.blocks.TemporaryLightBlock;
import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.registry.ModBlocks;
import com.zalmemex.registry.ModPotionEffects;
import com.zalmemex.registry.ModPotions;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownSplashPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RevealingPotionTest {
    private static final BlockPos GROUND = new BlockPos(0, 64, 0);
    /**
     * The splash lands on top of GROUND, so the lights go into ABOVE and its horizontal
     * neighbours.
     */
    private static final BlockPos ABOVE = GROUND.above();

    @BeforeAll
    static void start() {
        FabricStart.start(null);
    }

    private static Holder<Potion> holder(Supplier<Potion> potion) {
        // Wraps the registered potion as a holder, which PotionContents needs.
        return BuiltInRegistries.POTION.wrapAsHolder(potion.get());
    }

    private static ItemStack potion(Item container, Holder<Potion> potion) {
        ItemStack stack = new ItemStack(container);
        stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
        return stack;
    }

    private static void splash(ServerLevel level, Holder<Potion> potion) {
        // Calls hit directly with a block hit on GROUND's UP face, so the projectile never has to
        // fly.
        new ThrownSplashPotion(level, 0.5, 65, 0.5, potion(Items.SPLASH_POTION, potion))
                .hit(new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, GROUND, false));
    }

    private static boolean isLight(ServerLevel level, BlockPos pos) {
        return level.getBlockState(pos).is(ModBlocks.TEMPORARY_LIGHT.get());
    }

    private static long expiry(ServerLevel level, BlockPos pos) {
        // The stored expiry is a game time, not a countdown.
        return ((TemporaryLightBlockEntity) level.getBlockEntity(pos)).getExpiresAtGameTime();
    }

    @Test
    void effectKeepsGlowingAndTheBrewingChainHolds() {
        ServerLevel level = new ServerLevel();
        Sheep sheep = new Sheep(level);
        level.addFreshEntity(sheep);
        // A 100-tick Revealing effect on a sheep added to the level.
        sheep.addEffect(new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(ModPotionEffects.REVEALING.get()), 100));
        for (int i = 0; i < 50; i++) level.tick();
        MobEffectInstance glowing = sheep.getEffect(MobEffects.GLOWING);
        // After 50 ticks Glowing has 20 left, because it is reset to 20 each tick rather than
        // counting down.
        assertEquals(20, glowing.getDuration(), "renewed every tick");
        // The renewed Glowing is added with visible set to false.
        assertFalse(glowing.isVisible());

        // The recipes checked: awkward with glow ink gives Revealing, redstone makes it long,
        // glowstone makes it strong, long and strong can swap, and gunpowder gives the splash
        // form.
        PotionBrewing brewing = PotionBrewing.bootstrap();
        Holder<Potion> revealing = holder(ModPotions.REVEALING);
        Holder<Potion> longer = holder(ModPotions.REVEALING_LONG);
        Holder<Potion> strong = holder(ModPotions.REVEALING_STRONG);
        assertBrews(brewing, potion(Items.POTION, Potions.AWKWARD), Items.GLOW_INK_SAC, potion(Items.POTION, revealing));
        assertBrews(brewing, potion(Items.POTION, revealing), Items.REDSTONE, potion(Items.POTION, longer));
        assertBrews(brewing, potion(Items.POTION, revealing), Items.GLOWSTONE_DUST, potion(Items.POTION, strong));
        assertBrews(brewing, potion(Items.POTION, longer), Items.GLOWSTONE_DUST, potion(Items.POTION, strong));
        assertBrews(brewing, potion(Items.POTION, strong), Items.REDSTONE, potion(Items.POTION, longer));
        assertBrews(brewing, potion(Items.SPLASH_POTION, Potions.AWKWARD), Items.GLOW_INK_SAC, potion(Items.SPLASH_POTION, revealing));
        assertBrews(brewing, potion(Items.POTION, revealing), Items.GUNPOWDER, potion(Items.SPLASH_POTION, revealing));
    }

    private static void assertBrews(PotionBrewing brewing, ItemStack input, Item ingredient, ItemStack expected) {
        // mix takes the ingredient first and the input potion second.
        ItemStack result = brewing.mix(new ItemStack(ingredient), input);
        assertTrue(result.is(expected.getItem()), "container of " + result);
        // Checks the potion itself as well as the container item.
        assertTrue(result.get(DataComponents.POTION_CONTENTS).is(expected.get(DataComponents.POTION_CONTENTS).potion().get()), "potion of " + result);
    }

    @Test
    void splashPlacesExpiringLights() {
        ServerLevel level = new ServerLevel();
        splash(level, holder(ModPotions.REVEALING));
        assertTrue(isLight(level, ABOVE));
        // The plain potion gives light level 12 in a single block, so the north neighbour stays
        // empty.
        assertEquals(12, level.getBlockState(ABOVE).getValue(TemporaryLightBlock.LIGHT_LEVEL));
        // Splashed at game time 0, it expires at 600.
        assertEquals(600, expiry(level, ABOVE));
        assertFalse(isLight(level, ABOVE.north()));
        // After 599 ticks the light is still there, and the 600th tick removes it.
        for (int i = 0; i < 599; i++) level.tick();
        assertTrue(isLight(level, ABOVE));
        level.tick();
        assertFalse(isLight(level, ABOVE), "the light removes itself when its time is up");

        ServerLevel strongLevel = new ServerLevel();
        // Stone, short grass and water around ABOVE show what the strong splash replaces and what
        // it keeps.
        strongLevel.setBlock(ABOVE.east(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        strongLevel.setBlock(ABOVE.west(), Blocks.SHORT_GRASS.defaultBlockState(), Block.UPDATE_ALL);
        strongLevel.setBlock(ABOVE.north(), Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
        splash(strongLevel, holder(ModPotions.REVEALING_STRONG));
        // The strong potion lights ABOVE and the three non-solid neighbours, replacing the grass
        // and filling the water, all at level 15.
        for (BlockPos pos : new BlockPos[] {ABOVE, ABOVE.north(), ABOVE.south(), ABOVE.west()}) {
            assertTrue(isLight(strongLevel, pos), pos.toString());
            assertEquals(15, strongLevel.getBlockState(pos).getValue(TemporaryLightBlock.LIGHT_LEVEL));
        }
        assertTrue(strongLevel.getBlockState(ABOVE.east()).is(Blocks.STONE), "a solid block stays");
        // The light placed into water is waterlogged; the one in the air is not.
        assertTrue(strongLevel.getBlockState(ABOVE.north()).getValue(TemporaryLightBlock.WATERLOGGED));
        assertFalse(strongLevel.getBlockState(ABOVE).getValue(TemporaryLightBlock.WATERLOGGED));

        ServerLevel longLevel = new ServerLevel();
        splash(longLevel, holder(ModPotions.REVEALING_LONG));
        // The long potion doubles the expiry to 1200.
        assertEquals(1200, expiry(longLevel, ABOVE));
    }

    @Test
    void otherPotionsEntityHitsAndTheGateOffPlaceNothing() {
        ServerLevel level = new ServerLevel();
        // An awkward splash, an entity hit and a splash with the gate off all run before the one
        // check at the end, so any of them placing a light would fail it.
        splash(level, Potions.AWKWARD);
        new ThrownSplashPotion(level, 0.5, 65, 0.5, potion(Items.SPLASH_POTION, holder(ModPotions.REVEALING)))
                .hit(new EntityHitResult(new Sheep(level)));
        GlowUpConfig.get().enableRevealingPotion = false;
        try {
            splash(level, holder(ModPotions.REVEALING));
        } finally {
            GlowUpConfig.get().enableRevealingPotion = true;
        }
        assertTrue(level.isEmptyBlock(ABOVE));
    }

    @Test
    void expirySurvivesSaveAndLoadAndLegacyDataConverts() {
        ServerLevel level = new ServerLevel();
        splash(level, holder(ModPotions.REVEALING));
        BlockState light = level.getBlockState(ABOVE);
        CompoundTag saved = level.getBlockEntity(ABOVE).saveWithId(HolderLookup.Provider.EMPTY);
        // The expiry is saved as an absolute game time under ExpiresAt.
        assertEquals(600, saved.getLong("ExpiresAt"));

        ServerLevel reloaded = new ServerLevel();
        // The data is loaded at game time 100, and loading schedules the removal tick again; 500
        // more ticks reach 600, so the light is gone.
        for (int i = 0; i < 100; i++) reloaded.tick();
        reloaded.setBlock(ABOVE, light, 0);
        reloaded.setBlockEntity(BlockEntity.loadStatic(ABOVE, light, saved, HolderLookup.Provider.EMPTY));
        assertTrue(reloaded.hasScheduledTick(ABOVE, light.getBlock()), "rescheduled when loaded");
        for (int i = 0; i < 500; i++) reloaded.tick();
        assertFalse(isLight(reloaded, ABOVE));

        ServerLevel late = new ServerLevel();
        for (int i = 0; i < 700; i++) late.tick();
        late.setBlock(ABOVE, light, 0);
        late.setBlockEntity(BlockEntity.loadStatic(ABOVE, light, saved, HolderLookup.Provider.EMPTY));
        // Loaded at game time 700, past 600, the light is removed right away.
        assertFalse(isLight(late, ABOVE), "removed at once when loaded past its expiry");

        CompoundTag legacy = new CompoundTag();
        // Old data stored a relative TicksRemaining; the assertion below shows the new expiry is
        // built from FALLBACK_DURATION, not from these 200.
        legacy.putInt("TicksRemaining", 200);
        ServerLevel old = new ServerLevel();
        for (int i = 0; i < 50; i++) old.tick();
        old.setBlock(ABOVE, light, 0);
        old.setBlockEntity(BlockEntity.loadStatic(ABOVE, light, legacy, HolderLookup.Provider.EMPTY));
        old.scheduleTick(ABOVE, light.getBlock(), 1); // the tick the chunk saved with the block
        old.tick();
        // The scheduled tick runs at game time 51, so the expiry becomes 51 plus
        // FALLBACK_DURATION.
        assertEquals(51 + TemporaryLightBlock.FALLBACK_DURATION, expiry(old, ABOVE));
        assertTrue(isLight(old, ABOVE));
    }
}
