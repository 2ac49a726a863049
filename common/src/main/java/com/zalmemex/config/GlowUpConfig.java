/*
 * Loads the mod's settings from a pretty-printed JSON file in the platform config directory into
 * one static Config snapshot, which callers read through get(). init resolves the path, loads the
 * file, then writes the snapshot straight back, so clamped values and any fields absent from the
 * JSON show up in the file; reload only re-reads. A missing file gives defaults. A file that can't
 * be read or parsed is first copied aside under a timestamped name, then defaults take over.
 * Config clamps its numbers after parsing and keeps a parsed set of loot table ids for lookups.
 */
package com.zalmemex.config;

import com.zalmemex.GlowUp;
import com.zalmemex.platform.Services;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class GlowUpConfig {
    private static final String CONFIG_FILE_NAME = "glow_up.json";

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    private static final DateTimeFormatter BACKUP_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss");

    private static Path configPath;
    /**
     * Volatile because load replaces the whole object instead of changing its fields, so a reader
     * on another thread sees either the old snapshot or the new one, never a mix.
     */
    private static volatile Config config = new Config();

    /**
     * Set only after the first load and save finish, so a reload call before that logs a warning
     * and does nothing.
     */
    private static boolean initialized = false;

    public static void init() {
        if (initialized) return;
        // Must run before load and save, since both use configPath directly.
        configPath = Services.PLATFORM.getConfigDir().resolve(CONFIG_FILE_NAME);
        load();
        // Saving right after loading rewrites the file with clamped values and with defaults for
        // missing fields. After a failed load it replaces the broken file with defaults, which is
        // why the backup is taken first.
        save();
        initialized = true;
    }

    public static Config get() {
        return config;
    }

    public static synchronized void reload() {
        if (!initialized) {
            GlowUp.LOGGER.warn("Attempted to reload config before initialization");
            return;
        }
        load();
    }

    private static void load() {
        if (!Files.exists(configPath)) {
            config = new Config();
            return;
        }

        try (Reader reader = Files.newBufferedReader(configPath)) {
            // Gson returns null for an empty file, which the next check turns into defaults.
            Config loaded = GSON.fromJson(reader, Config.class);
            if (loaded == null) {
                loaded = new Config();
            }
            // Runs before the new object is published, so get() never returns unclamped values or
            // a Config with no id cache.
            loaded.validateAndFix();
            config = loaded;
        } catch (IOException | JsonParseException e) {
            GlowUp.LOGGER.error("Failed to load config {}, using defaults", configPath, e);
            backupBrokenConfig();
            config = new Config();
        }
    }

    public static void save() {
        try {
            if (!Files.exists(configPath.getParent())) {
                Files.createDirectories(configPath.getParent());
            }
            try (Writer writer = Files.newBufferedWriter(configPath)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            GlowUp.LOGGER.error("Failed to save config {}", configPath, e);
        }
    }

    private static void backupBrokenConfig() {
        try {
            if (!Files.exists(configPath)) return;
            String stamp = LocalDateTime.now().format(BACKUP_FORMAT);
            // The stamp has one-second resolution, so a second failure in the same second gives
            // the same name; Files.copy then throws because the target exists, and the catch below
            // logs it.
            Path backup = configPath.resolveSibling("glow_up.broken-" + stamp + ".json");
            Files.copy(configPath, backup);
        } catch (IOException e) {
            GlowUp.LOGGER.error("Failed to backup broken config {}", configPath, e);
        }
    }

    public static final class Config {
        public boolean enableGlowingArmorTrims = true;
        public boolean enableEchoArmorTrims = true;

        public double echoTrimPulseFrequency = 0.07;

        public double glowTrimLootChance = 0.10;
        public List<String> glowTrimLootTables = new ArrayList<>(List.of(
                "minecraft:chests/shipwreck_treasure",
                "minecraft:chests/underwater_ruin_big",
                "minecraft:chests/underwater_ruin_small"
        ));
        public double glowStrength = 0.5;

        public boolean enableGlowingBanners = true;

        public boolean enableGlowingDecoratedPots = true;
        public boolean enableGlowPaste = true;
        public int glowPasteLightLevel = 8;
        public int glowPasteRevealRadius = 10;

        public boolean enableGlowTorch = true;

        public int glowTorchLightLevel = 15;
        public boolean enableRevealingPotion = true;

        public boolean enableGlowingSheep = true;

        /**
         * Transient, so Gson neither reads nor writes it; it is derived from glowTrimLootTables.
         */
        private transient Set<Identifier> glowTrimLootTableIds;

        public boolean isGlowTrimLootTable(Identifier id) {
            // Null on a Config made by the constructor alone, as in the defaults paths of load,
            // because validateAndFix never ran on it; the first lookup builds the set.
            if (glowTrimLootTableIds == null) {
                buildLootTableIdCache();
            }
            return glowTrimLootTableIds.contains(id);
        }

        private void validateAndFix() {
            if (Double.isNaN(echoTrimPulseFrequency)) echoTrimPulseFrequency = 0.07;
            // NaN is reset first because Math.max and Math.min pass NaN through. Example: 2.0
            // becomes 0.5, 0.0 becomes 0.001, NaN becomes 0.07.
            echoTrimPulseFrequency = Math.max(0.001, Math.min(0.5, echoTrimPulseFrequency));

            if (Double.isNaN(glowStrength)) glowStrength = 0.5;
            glowStrength = Math.max(0.0, Math.min(1.0, glowStrength));

            if (Double.isNaN(glowTrimLootChance)) glowTrimLootChance = 0.10;
            glowTrimLootChance = Math.max(0.0, Math.min(1.0, glowTrimLootChance));

            // Example: glowPasteLightLevel 20 gives 8, not 15, and glowTorchLightLevel -1 gives
            // 15.
            glowPasteLightLevel = clampInt(glowPasteLightLevel, 0, 15, 8);
            glowTorchLightLevel = clampInt(glowTorchLightLevel, 0, 15, 15);
            // Has no upper bound; only negatives are raised to 0.
            glowPasteRevealRadius = Math.max(0, glowPasteRevealRadius);

            // An explicit JSON null for the list would otherwise make the cache build throw.
            if (glowTrimLootTables == null) glowTrimLootTables = new ArrayList<>();

            // Rebuilt here so the set always matches the list that was just loaded.
            buildLootTableIdCache();
        }

        private void buildLootTableIdCache() {
            glowTrimLootTableIds = new HashSet<>();
            for (String s : glowTrimLootTables) {
                // Null and blank entries are dropped without a warning.
                if (s == null || s.isBlank()) continue;
                try {
                    // Entries are trimmed, so " minecraft:chests/shipwreck_treasure " still
                    // matches. A string that Identifier.parse rejects throws, and that entry
                    // alone is skipped.
                    glowTrimLootTableIds.add(Identifier.parse(s.trim()));
                } catch (RuntimeException e) {
                    GlowUp.LOGGER.warn("Skipping invalid loot table ID in config: {} ({})", s, e.getMessage());
                }
            }
        }

        // Out-of-range values are replaced by the fallback rather than clamped.
        private static int clampInt(int value, int min, int max, int fallback) {
            return (value >= min && value <= max) ? value : fallback;
        }
    }
}
