// Stand-in for Fabric Loader's FabricLoader: the game and config directories, and which mods are loaded.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() { return FabricLoaderImpl.INSTANCE; }

    Path getGameDir();

    Path getConfigDir();

    boolean isModLoaded(String id);
}
