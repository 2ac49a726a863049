// Stand-in for Minecraft's DecoratedPotBlockEntity: the pot's sherds, saved with the block, and the
// pot item that carries them.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.state.BlockState;

public class DecoratedPotBlockEntity extends BlockEntity {
    /**
     * Only the sherds are kept; Minecraft's pot also holds one stack of items and can carry a loot
     * table, both saved with the block.
     */
    private PotDecorations decorations = PotDecorations.EMPTY;

    public DecoratedPotBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityTypes.DECORATED_POT, pos, state);
    }

    public Direction getDirection() { return getBlockState().getValue(DecoratedPotBlock.HORIZONTAL_FACING); }

    public PotDecorations getDecorations() { return decorations; }

    /** Takes the sherds from a placed pot item. */
    @Override
    public void applyImplicitComponents(ItemStack stack) {
        PotDecorations fromItem = stack.get(DataComponents.POT_DECORATIONS);
        decorations = fromItem == null ? PotDecorations.EMPTY : fromItem;
    }

    public ItemStack getPotAsItem() {
        ItemStack stack = new ItemStack(Items.DECORATED_POT);
        if (!decorations.equals(PotDecorations.EMPTY)) stack.set(DataComponents.POT_DECORATIONS, decorations);
        return stack;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (!decorations.equals(PotDecorations.EMPTY)) tag.put("sherds", decorations.save());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        decorations = PotDecorations.load(tag.getCompound("sherds"));
    }
}
