/*
 * Registers the temporary light's block entity type through the platform helper and keeps a typed
 * supplier for it.
 */
package com.zalmemex.registry;

import com.zalmemex.blockentity.TemporaryLightBlockEntity;
import com.zalmemex.platform.Services;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
    /**
     * The type is built lazily because it calls ModBlocks.TEMPORARY_LIGHT.get(), which works only
     * once that block is registered.
     */
    public static final Supplier<BlockEntityType<TemporaryLightBlockEntity>> TEMPORARY_LIGHT_BLOCK_ENTITY =
            register("temporary_light", () -> new BlockEntityType<>(TemporaryLightBlockEntity::new, ModBlocks.TEMPORARY_LIGHT.get()));

    private ModBlockEntities() {}

    /** The registry holds types of any block entity; this one's stays typed for its callers. */
    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity> Supplier<BlockEntityType<T>> register(String name, Supplier<BlockEntityType<T>> factory) {
        // The double cast through Registry<?> is needed because Java forbids casting the wildcard
        // registry straight to a typed one.
        return Services.PLATFORM.register((Registry<BlockEntityType<T>>) (Registry<?>) BuiltInRegistries.BLOCK_ENTITY_TYPE, name, factory);
    }

    public static void init() {}
}
