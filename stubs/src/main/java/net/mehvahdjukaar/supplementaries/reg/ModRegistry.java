// Stand-in for Supplementaries' registry: one flag block, its block entity type and its item.
package net.mehvahdjukaar.supplementaries.reg;

import net.mehvahdjukaar.supplementaries.common.block.tiles.FlagBlockTile;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only the white flag is registered here; Supplementaries registers a flag for each of the sixteen
 * dye colors.
 */
public final class ModRegistry {
    public static final Block FLAG_WHITE = Registry.register(BuiltInRegistries.BLOCK, Identifier.fromNamespaceAndPath("supplementaries", "flag_white"),
            new FlagBlock(BlockBehaviour.Properties.of()));
    public static final Item FLAG_WHITE_ITEM = Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("supplementaries", "flag_white"),
            new BlockItem(FLAG_WHITE, new Item.Properties()));
    public static final BlockEntityType<FlagBlockTile> FLAG_TILE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("supplementaries", "flag"), new BlockEntityType<>(FlagBlockTile::new, FLAG_WHITE));

    private ModRegistry() {}

    public static class FlagBlock extends Block implements EntityBlock {
        FlagBlock(Properties properties) {
            super(properties);
        }

        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new FlagBlockTile(pos, state); }
    }
}
