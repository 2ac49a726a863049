/*
 * Places a torch-like block as either a standing or a wall variant, trying directions in the
 * player's looking order and using the first variant whose state can survive at the clicked
 * position.
 */
package com.zalmemex.items;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class GlowTorchItem extends BlockItem {
    /**
     * Wall variant, used for every non-downward direction.
     */
    private final Block wallBlock;

    public GlowTorchItem(Block standingBlock, Block wallBlock, Item.Properties properties) {
        super(standingBlock, properties);
        this.wallBlock = wallBlock;
    }

    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        Level level = context.getLevel();

        for(Direction direction : context.getNearestLookingDirections()) {
            // Looking down picks the standing block; any other direction asks the wall block,
            // whose own placement logic uses the context.
            BlockState state = direction == Direction.DOWN
                    ? this.getBlock().getStateForPlacement(context)
                    : this.wallBlock.getStateForPlacement(context);

            if(state != null && state.canSurvive(level, pos))
                return state;
        }

        // Reached when no direction yields a surviving state.
        return null;
    }
}
