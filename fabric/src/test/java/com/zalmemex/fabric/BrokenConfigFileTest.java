/*
 * Starts the mod with a config file that is not JSON. The test checks that the text is kept in
 * exactly one backup file beside it, named glow_up.broken-*.json. The loaded config and the
 * rewritten file must both hold defaults, shown by a reveal radius of 10.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;
import com.zalmemex.config.GlowUpConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class BrokenConfigFileTest {

    @Test
    void fileThatIsNotJsonIsBackedUpAndReplacedWithDefaults() throws Exception {
        Path file = FabricStart.start("this is { not json");

        List<Path> backups;
        try (Stream<Path> files = Files.list(file.getParent())) {
            // Only names that match the backup pattern are counted, so the rewritten glow_up.json
            // is not.
            backups = files.filter(p -> p.getFileName().toString().matches("glow_up\\.broken-.+\\.json")).toList();
        }
        assertEquals(1, backups.size());
        assertEquals("this is { not json", Files.readString(backups.get(0)));
        assertEquals(10, GlowUpConfig.get().glowPasteRevealRadius);
        assertEquals(10, JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("glowPasteRevealRadius").getAsInt());
    }
}
