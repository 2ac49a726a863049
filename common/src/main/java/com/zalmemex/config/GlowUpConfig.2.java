/*
 * Keeps the settings as a Gson-mapped Config object read from glow_up.json in the platform config
 * directory. init resolves the path, loads, and then saves, so the file on disk holds every field,
 * including defaults for keys the JSON lacked. A parsed file is normalised by validateAndFix. A
 * file that cannot be read or parsed is copied to a timestamped backup, and defaults are used in
 * its place. reload loads again without saving and does nothing before init. Callers read the
 * current object through get, which load replaces rather than mutates.
 */
package com.zalmemex.config;

import com.zalmemex.GlowUp;
import com.zalmemex.platform.Services;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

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

/**
 * GlowUp configuration, stored as JSON in the platform config directory.
 */
public class GlowUpConfig {

    private static final String CONFIG_FILE_NAME = "glow_up.json";
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();
    private static final DateTimeFormatter BACKUP_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss");

    private static Path configPath;
    private static volatile Config config = new Config();
    private static boolean initialized = false;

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
         * Transient, so Gson neither reads nor writes it; it is rebuilt from glowTrimLootTables.
         */
        @SerializedName("_ignored")
        private transient Set<Identifier> glowTrimLootTableIds;

        /**
         * Builds the cache on first use when validateAndFix never ran, as for a Config made
         * directly with new.
         */
        public boolean isGlowTrimLootTable(Identifier id) {
            if (glowTrimLootTableIds == null) {
                buildLootTableIdCache();
            }
            return glowTrimLootTableIds.contains(id);
        }

        private void validateAndFix() {
            this.echoTrimPulseFrequency = Math.max(0.001, Math.min(0.5, this.echoTrimPulseFrequency));
            // The explicit NaN check is needed because Math.max and Math.min pass NaN through; 1.5
            // then clamps to 1.0 and -0.2 to 0.0.
            if (Double.isNaN(this.glowTrimLootChance)) this.glowTrimLootChance = 0.10;
            this.glowTrimLootChance = Math.max(0.0, Math.min(1.0, this.glowTrimLootChance));
            // Out-of-range light levels fall back to the default rather than the nearest bound, so
            // 20 becomes 8 here, not 15.
            this.glowPasteLightLevel = clampInt(this.glowPasteLightLevel, 0, 15, 8);
            this.glowTorchLightLevel = clampInt(this.glowTorchLightLevel, 0, 15, 15);
            this.glowPasteRevealRadius = Math.max(0, this.glowPasteRevealRadius);

            // JSON that sets the list to null would otherwise break the cache loop.
            if (this.glowTrimLootTables == null) this.glowTrimLootTables = new ArrayList<>();
            buildLootTableIdCache();
        }

        private void buildLootTableIdCache() {
            this.glowTrimLootTableIds = new HashSet<>();
            for (String s : this.glowTrimLootTables) {
                // Null or blank entries are skipped and the rest are trimmed, so "
                // minecraft:chests/x " still matches.
                if (s == null || s.isBlank()) continue;
                try {
                    this.glowTrimLootTableIds.add(Identifier.parse(s.trim()));
                } catch (IllegalArgumentException e) {
                    // An entry that throws IllegalArgumentException is logged at debug level and
                    // left out of the set.
                    GlowUp.LOGGER.debug("Invalid loot table ID in config: {}", s, e);
                }
            }
        }

        private static int clampInt(int v, int min, int max, int fb) {
            // Returns fb for any v outside [min, max]: clampInt(-1, 0, 15, 8) gives 8, and
            // clampInt(7, 0, 15, 8) gives 7.
            return (v < min || v > max) ? fb : v;
        }
    }

    public static void init() {
        // Repeat calls return at once, so the path, load and save happen once per run.
        if (initialized) return;
        configPath = Services.PLATFORM.getConfigDir().resolve(CONFIG_FILE_NAME);
        load();
        // Saving right after load rewrites the file from the loaded or default object, so after a
        // failed load the broken file has already been backed up before defaults overwrite it.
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
            // A missing file yields plain defaults, and save in init then creates it.
            config = new Config();
            return;
        }
        try (Reader reader = Files.newBufferedReader(configPath)) {
            Config loaded = GSON.fromJson(reader, Config.class);
            // An empty file makes Gson return null, which also falls back to defaults.
            config = (loaded == null) ? new Config() : loaded;
            config.validateAndFix();
        } catch (IOException | JsonParseException e) {
            GlowUp.LOGGER.error("Failed to load config {}, using defaults", configPath, e);
            backupBrokenConfig();
            config = new Config();
        }
    }

    public static void save() {
        try {
            // Creates the config directory first when it does not exist yet.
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
            // The backup sits beside the config as glow_up.broken-<stamp>.json, with the stamp in
            // yyyy-MM-dd_HH.mm.ss form. Files.copy does not replace an existing target, so a
            // second failure within the same second lands in the catch below.
            Path backup = configPath.resolveSibling(CONFIG_FILE_NAME.replace(".json", "") + ".broken-" + stamp + ".json");
            Files.copy(configPath, backup);
        } catch (IOException e) {
            GlowUp.LOGGER.error("Failed to backup broken config {}", configPath, e);
        }
    }
}
