/*
 * Registers the block items for the glow paste and glow torch, and the glow trim template item,
 * through the platform helper.
 */
package com.zalmemex.registry;

import com.zalmemex.items.GlowTorchItem;
import com.zalmemex.items.GlowTrimTemplateItem;
import com.zalmemex.platform.Services;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public final class ModItems {
    /**
     * Each factory calls get() on a ModBlocks supplier, so those blocks must be registered before
     * the items are built.
     */
    public static final Supplier<Item> GLOW_PASTE_ITEM = Services.PLATFORM.register(BuiltInRegistries.ITEM, "glow_paste",
            () -> new BlockItem(ModBlocks.GLOW_PASTE.get(), new Item.Properties()));
    /**
     * The torch item is given both the standing and the wall torch block.
     */
    public static final Supplier<Item> GLOW_TORCH_ITEM = Services.PLATFORM.register(BuiltInRegistries.ITEM, "glow_torch",
            () -> new GlowTorchItem(ModBlocks.GLOW_TORCH.get(), ModBlocks.GLOW_WALL_TORCH.get(), new Item.Properties()));
    public static final Supplier<Item> GLOW_TRIM_TEMPLATE = Services.PLATFORM.register(BuiltInRegistries.ITEM, "glow_trim_template",
            () -> new GlowTrimTemplateItem(new Item.Properties()));

    private ModItems() {}

    public static void init() {}
}
