// Stand-in for Minecraft's banner pattern layers: pattern ids with their colours, bottom first.
package net.minecraft.world.level.block.entity;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;

public record BannerPatternLayers(List<Layer> layers) {
    public BannerPatternLayers add(Identifier pattern, DyeColor color) {
        List<Layer> more = new java.util.ArrayList<>(layers);
        more.add(new Layer(pattern, color));
        return new BannerPatternLayers(List.copyOf(more));
    }

    public static final BannerPatternLayers EMPTY = new BannerPatternLayers(List.of());

    public record Layer(Identifier pattern, DyeColor color) {}
}
