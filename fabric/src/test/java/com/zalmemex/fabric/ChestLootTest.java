/*
 * Checks that built-in chest tables listed in the config gain a glow trim template pool at the
 * configured chance. templates() loads a table the way the game does, then counts templates over
 * 1000 rolls from a fixed seed, so the counts repeat from run to run.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.registry.ModItems;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChestLootTest {
    /**
     * Loot table registry key, built by name so a table's own resource key can be made from it.
     */
    private static final ResourceKey<Registry<LootTable>> LOOT_TABLES = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("loot_table"));

    @BeforeAll
    static void start() {
        FabricStart.start(null);
    }

    /** How many of 1000 seeded rolls of the table, as the game loads it, hold a glow trim template. */
    private static int templates(String table, boolean builtin) {
        // The last argument marks the table as built-in or from a data pack. The table starts from
        // an empty builder, so any template must come from the mod's change during loading.
        LootTable loaded = LootTable.load(ResourceKey.create(LOOT_TABLES, Identifier.parse(table)), LootTable.lootTable(), builtin);
        // Seed 42 keeps the count at chance 0.5 the same on every run.
        RandomSource random = RandomSource.create(42L);
        int found = 0;
        for (int i = 0; i < 1000; i++) {
            for (ItemStack stack : loaded.getRandomItems(random)) {
                // Each matching stack counts once, whatever its size. At chance 1.0, the expected
                // 1000 means one template stack per roll.
                if (stack.is(ModItems.GLOW_TRIM_TEMPLATE.get())) found++;
            }
        }
        return found;
    }

    @Test
    void listedBuiltinTablesGetTheTemplatePoolAtTheConfiguredChance() {
        GlowUpConfig.Config config = GlowUpConfig.get();
        config.glowTrimLootChance = 1.0;
        assertEquals(1000, templates("minecraft:chests/shipwreck_treasure", true));
        config.glowTrimLootChance = 0.0;
        assertEquals(0, templates("minecraft:chests/shipwreck_treasure", true));
        config.glowTrimLootChance = 0.5;
        int half = templates("minecraft:chests/shipwreck_treasure", true);
        // At chance 0.5, the count must land strictly between 450 and 550.
        assertTrue(half > 450 && half < 550, half + " of 1000");

        config.glowTrimLootChance = 1.0;
        assertEquals(0, templates("minecraft:chests/shipwreck_treasure", false), "a data-pack table is left alone");
        assertEquals(0, templates("minecraft:chests/desert_pyramid", true), "a table not listed is left alone");
        // This switch stays off on the shared config once this test has run.
        config.enableGlowingArmorTrims = false;
        assertEquals(0, templates("minecraft:chests/shipwreck_treasure", true), "trims gate off");
    }
}
