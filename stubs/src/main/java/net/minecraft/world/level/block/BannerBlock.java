// Stand-in for Minecraft's standing banner block.
package net.minecraft.world.level.block;

import net.minecraft.world.item.DyeColor;

public class BannerBlock extends AbstractBannerBlock {
    public BannerBlock(DyeColor color, Properties properties) {
        super(color, properties);
    }
}
