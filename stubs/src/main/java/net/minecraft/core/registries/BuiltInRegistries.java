// Stand-in for Minecraft's built-in registries, the ones the mod registers into or looks up.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    /** Every registry here, in the order a loader fills them. */
    public static final java.util.List<Registry<?>> ALL = new java.util.ArrayList<>();
    public static final Registry<Block> BLOCK = create("block");
    public static final Registry<Item> ITEM = create("item");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create("block_entity_type");
    public static final Registry<MobEffect> MOB_EFFECT = create("mob_effect");
    public static final Registry<Potion> POTION = create("potion");
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = create("recipe_serializer");
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create("creative_mode_tab");

    private BuiltInRegistries() {}

    /**
     * All registries here are made alike by this method, whereas the game makes BLOCK and ITEM
     * defaulted registries that fall back to air.
     */
    private static <T> Registry<T> create(String name) {
        Registry<T> registry = new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(name)));
        ALL.add(registry);
        return registry;
    }
}
