// Stand-in for Supplementaries' flag block entity: the flag's patterns, saved with the block.
package net.mehvahdjukaar.supplementaries.common.block.tiles;

import net.mehvahdjukaar.supplementaries.reg.ModRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FlagBlockTile extends BlockEntity {
    public FlagBlockTile(BlockPos pos, BlockState state) {
        super(ModRegistry.FLAG_TILE, pos, state);
    }

    /**
     * No patterns are saved or loaded here; Supplementaries' flag stores its banner patterns.
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
    }
}
