package com.zalmemex.neoforge;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.ModLoader;

/** Starts the mod through the NeoForge loader stand-in in a fresh game directory, once per test JVM. */
final class NeoForgeStart {
    private NeoForgeStart() {}

    /** Starts the client side; returns the config file. */
    static Path start() {
        try {
            Path gameDir = Files.createTempDirectory("glow_up");
            System.setProperty("neoforge.gameDir", gameDir.toString());
            ModLoader.INSTANCE.start();
            return gameDir.resolve("config/glow_up.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
