package com.zalmemex.platform.services;

import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.core.Registry;

/**
 * What the common code needs from the loader: where config files live, and registration under the
 * glow_up namespace.
 */
public interface IPlatformHelper {
    Path getConfigDir();

    <T> Supplier<T> register(Registry<T> registry, String name, Supplier<T> factory);
}
