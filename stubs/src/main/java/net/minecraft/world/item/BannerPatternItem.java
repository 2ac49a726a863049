// Stand-in for Minecraft's banner pattern items: the pattern a loom puts on with it.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.entity.BannerPattern;

public class BannerPatternItem extends Item {
    private final Holder<BannerPattern> pattern;

    public BannerPatternItem(Holder<BannerPattern> pattern, Properties properties) {
        super(properties);
        this.pattern = pattern;
    }

    public Holder<BannerPattern> getBannerPattern() { return pattern; }
}
