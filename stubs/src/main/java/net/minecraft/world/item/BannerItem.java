// Stand-in for Minecraft's banner items: the block item of a banner of one base colour.
package net.minecraft.world.item;

import net.minecraft.world.level.block.AbstractBannerBlock;

public class BannerItem extends BlockItem {
    public BannerItem(AbstractBannerBlock block, Properties properties) {
        super(block, properties);
    }

    public DyeColor getColor() { return ((AbstractBannerBlock) getBlock()).getColor(); }
}
