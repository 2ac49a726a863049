/*
 * Tests that using a glow ink sac on a decorated pot lights the clicked side through a per-side
 * bitmask, which is read and written via GlowingPotAccess. The tests also check that this mask
 * survives saving, loading, dropping, picking and placing again. Each test builds its pot with pot
 * and place, which right click the stone below with a pot item so that placement runs the normal
 * use path. Later clicks go through player and click. GlowUpConfig is shared static state, so a
 * test that turns its gate off restores it in a finally block.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmemex.api.GlowingPotAccess;
import com.zalmemex.config.GlowUpConfig;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.PotDecorations;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PotGlowInkTest {
    /**
     * The pot always stands here, on stone at POS.below(), and click aims every hit at this
     * position.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * The state place expects after placement, a pot facing north; if the player setup turned it
     * any other way, place would fail its state check.
     */
    private static final BlockState POT = Blocks.DECORATED_POT.defaultBlockState().setValue(DecoratedPotBlock.HORIZONTAL_FACING, Direction.NORTH);

    @BeforeAll
    static void start() {
        // Runs the Fabric startup once for the whole class, before any test touches the config or
        // GlowingPotAccess.
        FabricStart.start(null);
    }

    /**
     * A pot with sherds on its back, left and front and brick on its right, placed by a right click
     * on the stone below by a player looking south, so it faces north.
     */
    private static DecoratedPotBlockEntity pot(Level level) {
        ItemStack item = new ItemStack(Items.DECORATED_POT);
        // PotDecorations takes back, left, right, then front, so the empty third slot leaves the
        // right side as plain brick, matching the javadoc.
        item.set(DataComponents.POT_DECORATIONS, new PotDecorations(Optional.of(Items.ANGLER_POTTERY_SHERD),
                Optional.of(Items.ARCHER_POTTERY_SHERD), Optional.empty(), Optional.of(Items.ANGLER_POTTERY_SHERD)));
        return place(level, item);
    }

    private static DecoratedPotBlockEntity place(Level level, ItemStack item) {
        // Gives the pot item a block to be placed on; the hit below targets the UP face of this
        // stone.
        level.setBlock(POS.below(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // Asserting SUCCESS here makes a failed placement fail at this line rather than later at
        // the cast.
        assertEquals(InteractionResult.SUCCESS, ServerPlayerGameMode.useItemOn(player(level, item, false), InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 64, 0.5), Direction.UP, POS.below(), false)));
        assertEquals(POT, level.getBlockState(POS));
        // The cast holds only because the state check above already proved a decorated pot stands
        // at POS.
        return (DecoratedPotBlockEntity) level.getBlockEntity(POS);
    }

    private static Player player(Level level, ItemStack held, boolean creative) {
        Player player = new Player(level);
        // instabuild is the creative flag; the tests use it to show that creative use keeps the
        // stack count.
        player.getAbilities().instabuild = creative;
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player;
    }

    private static InteractionResult click(Player player, Direction face) {
        // The hit point is the pot's middle at y 64.5, and only the face argument changes which
        // side the click counts as.
        return ServerPlayerGameMode.useItemOn(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 64.5, 0.5), face, POS, false));
    }

    private static int sides(BlockEntity pot) {
        // The mask has one bit per side, so its range is 0 to 15; the clicks below show north as
        // 2, south as 1 and west as 4.
        return ((GlowingPotAccess) pot).glowUp$getGlowingPotSides();
    }

    @Test
    void glowInkOnSherdSidesSetsTheirBitsAndSpendsOneSacInSurvival() {
        ServerLevel level = new ServerLevel();
        DecoratedPotBlockEntity pot = pot(level);
        ItemStack sacs = new ItemStack(Items.GLOW_INK_SAC, 5);
        Player player = player(level, sacs, false);

        // North is a sherd side, so the click sets bit 2 and one of the five sacs is spent,
        // leaving 4.
        assertEquals(InteractionResult.SUCCESS, click(player, Direction.NORTH));
        assertEquals(2, sides(pot));
        assertEquals(4, sacs.getCount());
        assertTrue(pot.changeCount > 0);
        // The third recorded block update must be the pot's position, which shows the ink change
        // was sent on for the pot.
        assertEquals(List.of(POS), level.sentBlockUpdates.subList(2, 3));
        assertEquals(InteractionResult.SUCCESS, click(player, Direction.SOUTH));
        assertEquals(InteractionResult.SUCCESS, click(player, Direction.WEST));
        // Bits add up per side: 2 | 1 | 4 is 7, and the brick east side stays clear.
        assertEquals(2 | 1 | 4, sides(pot));

        ItemStack creativeSacs = new ItemStack(Items.GLOW_INK_SAC, 5);
        DecoratedPotBlockEntity other = pot(new ServerLevel());
        // A creative player on a separate level sets bit 1 for south, but the stack keeps all 5
        // sacs.
        assertEquals(InteractionResult.SUCCESS, click(player(other.getLevel(), creativeSacs, true), Direction.SOUTH));
        assertEquals(1, sides(other));
        assertEquals(5, creativeSacs.getCount());
    }

    @Test
    void brickSideTopGlowingSideOtherItemAndGateOffPassWithNothingChanged() {
        ServerLevel level = new ServerLevel();
        DecoratedPotBlockEntity pot = pot(level);
        ItemStack sacs = new ItemStack(Items.GLOW_INK_SAC, 5);
        Player player = player(level, sacs, false);
        // East is the brick side, so it passes, as do the top and bottom faces.
        assertEquals(InteractionResult.PASS, click(player, Direction.EAST));
        assertEquals(InteractionResult.PASS, click(player, Direction.UP));
        assertEquals(InteractionResult.PASS, click(player, Direction.DOWN));
        // A plain ink sac is not glow ink, so even a sherd side passes.
        assertEquals(InteractionResult.PASS, click(player(level, new ItemStack(Items.INK_SAC), false), Direction.NORTH));
        assertEquals(0, sides(pot));

        ((GlowingPotAccess) pot).glowUp$setGlowingPotSides(2);
        // A side whose bit is already set passes, so no second sac is spent on it.
        assertEquals(InteractionResult.PASS, click(player, Direction.NORTH));
        ((GlowingPotAccess) pot).glowUp$setGlowingPotSides(0);
        GlowUpConfig.get().enableGlowingDecoratedPots = false;
        // The gate lives in shared config, so finally restores it even if the assertion throws,
        // and later tests still see it on.
        try {
            assertEquals(InteractionResult.PASS, click(player, Direction.NORTH));
        } finally {
            GlowUpConfig.get().enableGlowingDecoratedPots = true;
        }
        assertEquals(0, sides(pot));
        // None of the passing clicks spent a sac.
        assertEquals(5, sacs.getCount());

        // Level(true) is a client-side level: the click reports SUCCESS and swings the arm, but it
        // neither sets a bit nor spends a sac.
        Level client = new Level(true);
        DecoratedPotBlockEntity clientPot = pot(client);
        Player clientPlayer = player(client, sacs, false);
        assertEquals(InteractionResult.SUCCESS, click(clientPlayer, Direction.NORTH));
        assertEquals(InteractionHand.MAIN_HAND, clientPlayer.swingingArm);
        assertEquals(0, sides(clientPot));
        assertEquals(5, sacs.getCount());
    }

    @Test
    void maskIsSavedLoadedDroppedPickedAndPlacedAgain() {
        ServerLevel level = new ServerLevel();
        DecoratedPotBlockEntity pot = pot(level);
        // With mask 0 the drop carries no BLOCK_ENTITY_DATA at all.
        assertNull(Block.getDrops(POT, level, POS, pot).get(0).get(DataComponents.BLOCK_ENTITY_DATA), "a plain pot drops as vanilla");

        ((GlowingPotAccess) pot).glowUp$setGlowingPotSides(5);
        CompoundTag saved = pot.saveWithId(HolderLookup.Provider.EMPTY);
        // Mask 5 is 0b101, two sides, and it is stored as an int under this key.
        assertEquals(5, saved.getInt("GlowUp_GlowingPot"));
        assertEquals(5, sides(BlockEntity.loadStatic(POS, POT, saved, HolderLookup.Provider.EMPTY)));
        CompoundTag old = new CompoundTag();
        // Older data stored a plain boolean under the same key; loading true turns it into 15,
        // every side lit.
        old.putBoolean("GlowUp_GlowingPot", true);
        assertEquals(15, sides(BlockEntity.loadStatic(POS, POT, old, HolderLookup.Provider.EMPTY)));

        ItemStack drop = Block.getDrops(POT, level, POS, pot).get(0);
        assertTrue(drop.is(Items.DECORATED_POT));
        // A drop with a mask carries the block entity data, including the pot's id, so the mask
        // can be restored on placement.
        CompoundTag data = drop.get(DataComponents.BLOCK_ENTITY_DATA).copyTag();
        assertEquals(5, data.getInt("GlowUp_GlowingPot"));
        assertEquals("minecraft:decorated_pot", data.getString("id"));
        // Pick-block gives the same tagged data as a drop.
        ItemStack picked = POT.getBlock().getCloneItemStack(level, POS, POT, false);
        assertEquals(5, picked.get(DataComponents.BLOCK_ENTITY_DATA).copyTag().getInt("GlowUp_GlowingPot"));
        // The block is cleared first so that place can put the dropped item back at the same spot.
        level.removeBlock(POS, false);
        DecoratedPotBlockEntity again = place(level, drop);
        assertEquals(5, sides(again), "the drop placed again glows the same");
        assertEquals(pot.getDecorations(), again.getDecorations());
    }
}
