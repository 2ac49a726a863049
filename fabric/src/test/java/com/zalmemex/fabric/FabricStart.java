package com.zalmemex.fabric;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/** Starts the mod through the Fabric loader stand-in in a fresh game directory, once per test JVM. */
final class FabricStart {
    private FabricStart() {}

    /** Starts with the given config file already in place (null: none); returns the config file. */
    static Path start(String configJson) {
        try {
            Path gameDir = Files.createTempDirectory("glow_up");
            Path config = gameDir.resolve("config/glow_up.json");
            if (configJson != null) {
                Files.createDirectories(config.getParent());
                Files.writeString(config, configJson);
            }
            System.setProperty("fabric.gameDir", gameDir.toString());
            FabricLoaderImpl.INSTANCE.start();
            return config;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
