/*
 * NeoForge implementation of the platform services: it supplies the config directory from FML and
 * registers entries lazily. register creates one DeferredRegister per registry key in the
 * "glow_up" namespace and returns a supplier that resolves the entry later. registerAll must run
 * with the mod event bus after the register calls, because only registers present at that point
 * are attached.
 */
package com.zalmemex.neoforge.platform;

import com.zalmemex.platform.services.IPlatformHelper;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NeoForgePlatformHelper implements IPlatformHelper {

    /**
     * LinkedHashMap keeps registers in first-use order, which is the order registerAll attaches
     * them.
     */
    private final Map<ResourceKey<?>, DeferredRegister<?>> registers = new LinkedHashMap<>();

    @Override
    public Path getConfigDir() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes", "unused" })
    public <T> Supplier<T> register(final Registry<T> registry, final String name, final Supplier<T> factory) {
        // Later calls with the same registry key reuse the register created first, and the cast
        // matches because that register was created from the same key.
        final DeferredRegister<T> dr = (DeferredRegister<T>) registers.computeIfAbsent(
                registry.key(),
                k -> DeferredRegister.create(registry.key(), "glow_up"));
        final DeferredHolder<T, T> holder = dr.register(name, factory);
        // The method reference defers the holder lookup until the supplier is called.
        return holder::get;
    }

    public void registerAll(final IEventBus modEventBus) {
        for (final DeferredRegister<?> register : registers.values()) {
            register.register(modEventBus);
        }
    }
}
