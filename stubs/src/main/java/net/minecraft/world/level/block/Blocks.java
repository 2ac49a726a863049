// Stand-in for Minecraft's vanilla blocks, the ones the mod and its tests meet.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Registers only these few blocks; the game registers every vanilla block.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollission().replaceable()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block SHORT_GRASS = register("short_grass", new Block(Properties.of().noCollission().replaceable()));
    public static final Block WATER = register("water", new LiquidBlock(Properties.of().noCollission().replaceable()));
    public static final Block DECORATED_POT = register("decorated_pot", new DecoratedPotBlock(Properties.of()));

    public static final Block WHITE_BANNER = register("white_banner", new BannerBlock(net.minecraft.world.item.DyeColor.WHITE, Properties.of().noCollission()));

    private Blocks() {}

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
    }
}
