// Stand-in for Minecraft's water block: level 0 is a source, any other level is flowing water.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class LiquidBlock extends Block {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);

    public LiquidBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEVEL);
    }

    @Override
    public FluidState getFluidState(BlockState state) {
        // Non-zero levels all give default flowing water; Minecraft keeps each level's own amount.
        return (state.getValue(LEVEL) == 0 ? Fluids.WATER : Fluids.FLOWING_WATER).defaultFluidState();
    }
}
