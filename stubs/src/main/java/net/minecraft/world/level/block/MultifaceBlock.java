// Stand-in for Minecraft's MultifaceBlock: a block that lies on some faces of its cell, each on a
// solid neighbour; placing it covers the face that was clicked.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public abstract class MultifaceBlock extends Block {
    private static final Map<Direction, BooleanProperty> FACES = new EnumMap<>(Direction.class);

    static {
        for (Direction direction : Direction.values()) FACES.put(direction, BooleanProperty.create(direction.getName()));
    }

    protected MultifaceBlock(Properties properties) {
        super(properties);
    }

    protected abstract MapCodec<? extends MultifaceBlock> codec();

    public static BooleanProperty getFaceProperty(Direction direction) { return FACES.get(direction); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        FACES.values().forEach(builder::add);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Only the face against the clicked block is tried, and its support is not checked;
        // Minecraft tries the looking directions in order and gives null when no face can attach.
        Direction face = context.getClickedFace().getOpposite();
        BlockState current = context.getLevel().getBlockState(context.getClickedPos());
        BlockState base = current.is(this) ? current : defaultBlockState();
        return base.setValue(getFaceProperty(face), true);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (state.getValue(getFaceProperty(direction)) && level.getBlockState(pos.relative(direction)).isSolid()) return true;
        }
        return false;
    }
}
