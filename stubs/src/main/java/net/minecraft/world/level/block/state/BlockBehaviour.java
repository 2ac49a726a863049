// Stand-in for Minecraft's BlockBehaviour: block properties (light, collision, replaceable, solid)
// and the default behaviour of a block in a level.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public abstract class BlockBehaviour {
    protected final Properties properties;

    public Properties properties() { return properties; }

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    protected static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
        return MapCodec.unit(() -> factory.apply(Properties.of()));
    }

    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}

    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }

    /** What the block drops when broken: its own item, if it has one, with what its block entity puts on it. */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // Gives the block's own item instead of rolling the block's loot table as Minecraft does;
        // only the block entity's components are added to it.
        ItemStack stack = new ItemStack(((Block) this).asItem());
        BlockEntity blockEntity = params.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (blockEntity != null) blockEntity.collectImplicitComponents(stack);
        return stack.isEmpty() ? List.of() : List.of(stack);
    }

    public static class Properties {
        ToIntFunction<BlockState> lightEmission = state -> 0;
        boolean hasCollision = true;
        boolean replaceable;

        public static Properties of() { return new Properties(); }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties noCollission() {
            this.hasCollision = false;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }
    }
}
