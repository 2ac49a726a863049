// Stand-in for Minecraft's Holder: a registered value with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    ResourceKey<T> key();

    default String getRegisteredName() { return key().identifier().toString(); }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {}
}
