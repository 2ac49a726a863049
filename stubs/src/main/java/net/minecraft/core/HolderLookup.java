// Stand-in for Minecraft's HolderLookup: the registries handed to save and load; nothing here reads them.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
        Provider EMPTY = new Provider() {};
    }
}
