/*
 * Starts the mod with out-of-range config values. Each value must come out changed both in memory
 * and in the rewritten file. Then the file is edited by hand, and reload() must pick up the edit
 * without saving.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmemex.config.GlowUpConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class ConfigFileTest {

    @Test
    void badValuesAreClampedOrReplacedWrittenBackAndReloadRereads() throws Exception {
        Path file = FabricStart.start("""
                {"echoTrimPulseFrequency": 2.0, "glowTrimLootChance": 3.0, "glowPasteLightLevel": 20,
                 "glowTorchLightLevel": -1, "glowPasteRevealRadius": -4,
                 "glowTrimLootTables": ["minecraft:chests/shipwreck_treasure", "  ", "Not A:Valid Id!"]}
                """);

        GlowUpConfig.Config config = GlowUpConfig.get();
        // Expected values after start: frequency 2.0 reads 0.5, chance 3.0 reads 1.0, paste level
        // 20 reads 8, torch level -1 reads 15, and radius -4 reads 0.
        assertEquals(0.5, config.echoTrimPulseFrequency);
        assertEquals(1.0, config.glowTrimLootChance);
        assertEquals(8, config.glowPasteLightLevel);
        assertEquals(15, config.glowTorchLightLevel);
        assertEquals(0, config.glowPasteRevealRadius);
        // Of the three list entries, only the valid id becomes a loot table. The blank entry and
        // the malformed entry must not stop loading.
        assertTrue(config.isGlowTrimLootTable(Identifier.parse("minecraft:chests/shipwreck_treasure")));
        assertFalse(config.isGlowTrimLootTable(Identifier.parse("minecraft:chests/underwater_ruin_big")));

        JsonObject written = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(0.5, written.get("echoTrimPulseFrequency").getAsDouble());
        assertEquals(1.0, written.get("glowTrimLootChance").getAsDouble());
        assertEquals(8, written.get("glowPasteLightLevel").getAsInt());
        assertEquals(15, written.get("glowTorchLightLevel").getAsInt());
        assertEquals(0, written.get("glowPasteRevealRadius").getAsInt());

        // The edited file holds only two keys. The test checks both keys and that the file text is
        // still byte for byte the same after reload.
        String changed = "{\"glowPasteRevealRadius\": 12, \"glowStrength\": 0.75}";
        Files.writeString(file, changed);
        GlowUpConfig.reload();
        assertEquals(12, GlowUpConfig.get().glowPasteRevealRadius);
        assertEquals(0.75, GlowUpConfig.get().glowStrength);
        assertEquals(changed, Files.readString(file), "reload must not save");
    }
}
