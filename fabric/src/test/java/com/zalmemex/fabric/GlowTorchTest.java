/*
 * Places a glow torch against one stone block from different look angles and faces. Looking
 * straight down at the top gives a standing torch. A side face gives a wall torch facing away from
 * the stone. A cell with nothing to rest on fails and leaves the target as it was. Each placed
 * torch emits light 15 under the default config.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GlowTorchTest {
    private static final BlockPos STONE = new BlockPos(0, 64, 0);

    @BeforeAll
    static void start() {
        FabricStart.start(null);
    }

    /**
     * xRot is pitch, where 90 looks straight down, and yRot is yaw. The hit point is fixed, so
     * only the face, the target and the rotation decide the placement.
     */
    private static InteractionResult place(ServerLevel level, float xRot, float yRot, Direction face, BlockPos against) {
        Player player = new Player(level);
        player.setRot(xRot, yRot);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GLOW_TORCH_ITEM.get()));
        return ServerPlayerGameMode.useItemOn(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 65, 0.5), face, against, false));
    }

    @Test
    void torchStandsWhenLookingDownAndHangsOnAWallOtherwise() {
        ServerLevel level = new ServerLevel();
        level.setBlock(STONE, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);

        assertEquals(InteractionResult.SUCCESS, place(level, 90, 0, Direction.UP, STONE));
        assertTrue(level.getBlockState(STONE.above()).is(ModBlocks.GLOW_TORCH.get()));
        assertEquals(15, level.getBlockState(STONE.above()).getLightEmission());

        // Looking north at the stone's south face: a wall torch facing south.
        assertEquals(InteractionResult.SUCCESS, place(level, 0, 180, Direction.SOUTH, STONE));
        var wall = level.getBlockState(STONE.south());
        assertTrue(wall.is(ModBlocks.GLOW_WALL_TORCH.get()));
        assertEquals(Direction.SOUTH, wall.getValue(WallTorchBlock.FACING));
        assertEquals(15, wall.getLightEmission());

        // Looking down and east at the stone's west face: no floor below, so it falls through to the wall.
        assertEquals(InteractionResult.SUCCESS, place(level, 60, 270, Direction.WEST, STONE));
        // The torch faces WEST, away from the stone on its west side.
        assertEquals(Direction.WEST, level.getBlockState(STONE.west()).getValue(WallTorchBlock.FACING));

        // Nothing to stand on or hang from.
        BlockPos air = new BlockPos(10, 80, 10);
        // The grass cell is the target, far from any solid block, so the torch has nothing to rest
        // on.
        level.setBlock(air, Blocks.SHORT_GRASS.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(InteractionResult.FAIL, place(level, 90, 0, Direction.UP, air));
        // A failed placement must leave the grass in place.
        assertTrue(level.getBlockState(air).is(Blocks.SHORT_GRASS));
    }
}
