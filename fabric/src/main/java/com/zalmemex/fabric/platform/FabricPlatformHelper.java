/*
 * Fabric side of IPlatformHelper: it returns the Fabric loader's config directory and registers
 * objects under the "glow_up" namespace.
 */
package com.zalmemex.fabric.platform;

import com.zalmemex.platform.services.IPlatformHelper;

import java.nio.file.Path;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public class FabricPlatformHelper implements IPlatformHelper {
    @Override
	public Path getConfigDir() {
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public <T> Supplier<T> register(Registry<T> registry, String name, Supplier<T> factory) {
        // The factory is called once, right away; the returned supplier hands back that same
        // registered object on every call.
        T obj = Registry.register(registry, Identifier.fromNamespaceAndPath("glow_up", name), factory.get());
        return () -> obj;
    }

}
