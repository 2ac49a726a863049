/*
 * Places glow paste on a stone wall and follows its REVEALED state as ticks pass. The paste starts
 * revealed with light 8 and hides once no player holding paste is near. It stays hidden with a
 * holder 11 blocks away and shows again at 9 blocks, inside the radius of 10. A random tick must
 * change nothing, and no neighbouring cell may gain paste.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmemex.blocks.GlowPasteBlock;
import com.zalmemex.registry.ModBlocks;
import com.zalmemex.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GlowPasteTest {
    private static final BlockPos WALL = new BlockPos(0, 64, 0);
    /**
     * The paste cell is east of the wall, so the paste lies on its west face.
     */
    private static final BlockPos PASTE = WALL.east();

    @BeforeAll
    static void start() {
        FabricStart.start(null);
    }

    private static void ticks(ServerLevel level, int count) {
        for (int i = 0; i < count; i++) level.tick();
    }

    private static boolean revealed(ServerLevel level) {
        return level.getBlockState(PASTE).getValue(GlowPasteBlock.REVEALED);
    }

    @Test
    void pasteRevealsOnlyNearAPlayerHoldingPasteAndDoesNotSpread() {
        ServerLevel level = new ServerLevel();
        level.setBlock(WALL, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        Player placer = new Player(level);
        // The placer holds two pieces, so it still holds paste after placing one. The placer is
        // never added to the level, though, and the next checks show it does not count as a nearby
        // holder.
        placer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GLOW_PASTE_ITEM.get(), 2));
        // The hit at x 1 is on the wall's east face, which puts the paste at PASTE.
        assertEquals(InteractionResult.SUCCESS, ServerPlayerGameMode.useItemOn(placer, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(1, 64.5, 0.5), Direction.EAST, WALL, false)));

        BlockState placed = level.getBlockState(PASTE);
        assertTrue(placed.is(ModBlocks.GLOW_PASTE.get()));
        assertTrue(placed.getValue(MultifaceBlock.getFaceProperty(Direction.WEST)), "it lies on the wall it was put on");
        assertTrue(revealed(level));
        // Light 8 is the level under the default config.
        assertEquals(8, placed.getLightEmission());

        // Each check waits five ticks before reading the state.
        ticks(level, 5);
        assertFalse(revealed(level), "no player holds paste nearby");

        Player holder = new Player(level);
        // Paste held in the off hand counts as holding it.
        holder.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.GLOW_PASTE_ITEM.get()));
        // The player's x is PASTE x + 11.5, and the cell centre is at PASTE x + 0.5, so the player
        // is 11 blocks away, outside radius 10.
        holder.setPos(PASTE.getX() + 11.5, PASTE.getY(), PASTE.getZ() + 0.5);
        level.addFreshEntity(holder);
        ticks(level, 5);
        assertFalse(revealed(level), "the player stands just outside the radius of 10");

        // Now the player is 9 blocks from the cell centre, inside the radius.
        holder.setPos(PASTE.getX() + 9.5, PASTE.getY(), PASTE.getZ() + 0.5);
        ticks(level, 5);
        assertTrue(revealed(level));

        BlockState before = level.getBlockState(PASTE);
        // randomTick is called directly and must leave the state equal. The loop then checks all
        // six neighbours for new paste.
        before.getBlock().randomTick(before, level, PASTE, level.getRandom());
        assertEquals(before, level.getBlockState(PASTE));
        for (Direction direction : Direction.values()) {
            assertFalse(level.getBlockState(PASTE.relative(direction)).is(ModBlocks.GLOW_PASTE.get()));
        }
    }
}
