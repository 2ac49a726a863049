// Stand-in for Minecraft's BannerBlockEntity: the pattern layers, saved with the block and put
// back on the banner item it drops.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class BannerBlockEntity extends BlockEntity {
    private BannerPatternLayers patterns = BannerPatternLayers.EMPTY;

    public BannerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityTypes.BANNER, pos, state);
    }

    public BannerPatternLayers getPatterns() { return patterns; }

    public void setPatterns(BannerPatternLayers patterns) { this.patterns = patterns; }

    @Override
    public void applyImplicitComponents(ItemStack stack) {
        BannerPatternLayers fromItem = stack.get(DataComponents.BANNER_PATTERNS);
        patterns = fromItem == null ? BannerPatternLayers.EMPTY : fromItem;
    }

    @Override
    public void collectImplicitComponents(ItemStack stack) {
        if (!patterns.layers().isEmpty()) stack.set(DataComponents.BANNER_PATTERNS, patterns);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Layers are stored as a compound from index keys to "pattern colour" strings, read back
        // by loadAdditional below; Minecraft writes a list through the pattern layers codec.
        CompoundTag layers = new CompoundTag();
        for (int i = 0; i < patterns.layers().size(); i++) {
            layers.putString(i + "", patterns.layers().get(i).pattern() + " " + patterns.layers().get(i).color().name());
        }
        if (!layers.isEmpty()) tag.put("patterns", layers);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        BannerPatternLayers loaded = BannerPatternLayers.EMPTY;
        CompoundTag layers = tag.getCompound("patterns");
        for (int i = 0; layers.contains(i + ""); i++) {
            String[] layer = layers.getString(i + "").split(" ");
            loaded = loaded.add(Identifier.parse(layer[0]), DyeColor.valueOf(layer[1]));
        }
        patterns = loaded;
    }
}
