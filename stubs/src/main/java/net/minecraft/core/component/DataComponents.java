// Stand-in for Minecraft's data components, the ones the mod reads or writes.
package net.minecraft.core.component;

import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.level.block.entity.BannerPatternLayers;
import net.minecraft.world.level.block.entity.PotDecorations;

/**
 * Each is a bare named key with no codec; the game's types also carry codecs for saving and
 * syncing.
 */
public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("minecraft:custom_data");
    public static final DataComponentType<CustomData> BLOCK_ENTITY_DATA = new DataComponentType<>("minecraft:block_entity_data");
    public static final DataComponentType<PotionContents> POTION_CONTENTS = new DataComponentType<>("minecraft:potion_contents");
    public static final DataComponentType<PotDecorations> POT_DECORATIONS = new DataComponentType<>("minecraft:pot_decorations");

    public static final DataComponentType<ArmorTrim> TRIM = new DataComponentType<>("minecraft:trim");

    public static final DataComponentType<BannerPatternLayers> BANNER_PATTERNS = new DataComponentType<>("minecraft:banner_patterns");

    private DataComponents() {}
}
