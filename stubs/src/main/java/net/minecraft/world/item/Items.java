// Stand-in for Minecraft's vanilla items, the ones the mod and its tests use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.AbstractBannerBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BannerPatterns;

public final class Items {
    /**
     * A plain item here; in the game, air's item is the air block's own item class.
     */
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
    public static final Item GLOW_INK_SAC = item("glow_ink_sac");
    public static final Item INK_SAC = item("ink_sac");
    public static final Item BRICK = item("brick");
    public static final Item DECORATED_POT = register("decorated_pot", new BlockItem(Blocks.DECORATED_POT, new Item.Properties()));
    public static final Item ANGLER_POTTERY_SHERD = item("angler_pottery_sherd");
    public static final Item ARCHER_POTTERY_SHERD = item("archer_pottery_sherd");
    public static final Item REDSTONE = item("redstone");
    public static final Item GLOWSTONE_DUST = item("glowstone_dust");
    public static final Item NETHER_WART = item("nether_wart");
    public static final Item GUNPOWDER = item("gunpowder");
    public static final Item DRAGON_BREATH = item("dragon_breath");
    /**
     * The potion items are plain items here, not the game's potion item classes, so using one does
     * nothing.
     */
    public static final Item POTION = item("potion");
    public static final Item SPLASH_POTION = item("splash_potion");
    public static final Item LINGERING_POTION = item("lingering_potion");
    public static final Item ECHO_SHARD = item("echo_shard");
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ArmorItem(new Item.Properties()));
    public static final Item ELYTRA = register("elytra", new ElytraItem(new Item.Properties()));
    /**
     * A plain item, where the game's shield has its own item class.
     */
    public static final Item SHIELD = item("shield");
    public static final Item WHITE_BANNER = register("white_banner", new BannerItem((AbstractBannerBlock) Blocks.WHITE_BANNER, new Item.Properties()));
    public static final Item RED_DYE = register("red_dye", new DyeItem(DyeColor.RED, new Item.Properties()));
    public static final Item CREEPER_BANNER_PATTERN = register("creeper_banner_pattern", new BannerPatternItem(BannerPatterns.CREEPER, new Item.Properties()));

    private Items() {}

    private static Item item(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), item);
    }
}
