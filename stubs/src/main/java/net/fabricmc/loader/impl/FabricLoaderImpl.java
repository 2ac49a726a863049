// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path, hands their mixin
// configs to the Mixin agent, and on start calls the "main" then the "client" entry points.
// The game directory is the fabric.gameDir property (default "run"), config lives in its config/;
// other mods (elytratrims, say) count as installed when the fabric.loadedMods property names them.
// main() starts it as the game would and prints what the mods registered.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private final List<JsonObject> mods = new ArrayList<>();
    private boolean started;

    private FabricLoaderImpl() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The mixin configs the mods name, for the agent to apply before any game class loads. */
    public List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods) {
            if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(e -> configs.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString()));
        }
        return configs;
    }

    @Override
    public Path getGameDir() { return Path.of(System.getProperty("fabric.gameDir", "run")).toAbsolutePath(); }

    @Override
    public Path getConfigDir() { return getGameDir().resolve("config"); }

    @Override
    public boolean isModLoaded(String id) {
        return id.equals("minecraft") || mods.stream().anyMatch(mod -> mod.get("id").getAsString().equals(id))
                || List.of(System.getProperty("fabric.loadedMods", "").split(",")).contains(id);
    }

    /** Runs every mod's main entry points, then, on the client, the client ones; only once. */
    public synchronized void start() {
        if (started) return;
        started = true;
        for (JsonObject mod : mods) runEntrypoints(mod, "main", ModInitializer.class, ModInitializer::onInitialize);
        if (!"server".equals(System.getProperty("fabric.side"))) {
            for (JsonObject mod : mods) runEntrypoints(mod, "client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        }
    }

    private static <T> void runEntrypoints(JsonObject mod, String kind, Class<T> type, java.util.function.Consumer<T> call) {
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints == null || !entrypoints.has(kind)) return;
        for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
            String className = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
            try {
                call.accept(type.cast(Class.forName(className).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create entry point " + className, e);
            }
        }
    }

    public static void main(String[] args) {
        INSTANCE.start();
        for (JsonObject mod : INSTANCE.mods) {
            String id = mod.get("id").getAsString();
            System.out.println("Loaded " + id + " " + mod.get("version").getAsString());
            print(id, "block", BuiltInRegistries.BLOCK);
            print(id, "item", BuiltInRegistries.ITEM);
            print(id, "block_entity_type", BuiltInRegistries.BLOCK_ENTITY_TYPE);
            print(id, "mob_effect", BuiltInRegistries.MOB_EFFECT);
            print(id, "potion", BuiltInRegistries.POTION);
            print(id, "recipe_serializer", BuiltInRegistries.RECIPE_SERIALIZER);
            print(id, "creative_mode_tab", BuiltInRegistries.CREATIVE_MODE_TAB);
        }
        System.out.println("Config directory: " + INSTANCE.getConfigDir());
    }

    private static void print(String namespace, String name, Registry<?> registry) {
        for (Identifier id : registry.keySet()) {
            if (id.getNamespace().equals(namespace)) System.out.println("  " + name + " " + id);
        }
    }
}
