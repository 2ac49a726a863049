// Stand-in for Minecraft's vanilla banner patterns, the ones the tests draw with.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class BannerPatterns {
    /**
     * Minecraft's BannerPatterns holds only keys into a data-driven registry; here patterns
     * register in code.
     */
    public static final Registry<BannerPattern> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("banner_pattern")));
    public static final Holder<BannerPattern> STRIPE_BOTTOM = register("stripe_bottom");
    public static final Holder<BannerPattern> CREEPER = register("creeper");
    public static final Holder<BannerPattern> FLOWER = register("flower");

    private BannerPatterns() {}

    private static Holder<BannerPattern> register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.registerForHolder(REGISTRY, id, new BannerPattern(id, "block.minecraft.banner." + name));
    }
}
