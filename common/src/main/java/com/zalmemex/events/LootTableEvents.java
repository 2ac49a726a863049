package com.zalmemex.events;

import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.registry.ModItems;
import com.zalmemex.util.FeatureGates;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

/**
 * Common-side loot table modification driver. Loader-specific wiring registers
 * a lambda that calls {@link #glowTrimPoolIfApplicable}; this class decides
 * whether to inject the glow trim template pool into matching tables.
 *
 * <p>Gates, in order:</p>
 * <ol>
 *   <li>Only builtin tables are eligible.</li>
 *   <li>The glowing armor trims feature must be on.</li>
 *   <li>The table must be listed in the config.</li>
 * </ol>
 */
public final class LootTableEvents {

    private LootTableEvents() {}

    /** Returns the pool to add, or {@code null} if this table should be left
     *  alone. Called from the loader-specific loot-table-modify hook. */
    public static LootPool.Builder glowTrimPoolIfApplicable(Identifier lootTableId, boolean builtin) {
        // Tables replaced by data packs are not builtin, so their contents are left as the pack
        // defines them.
        if (!builtin) return null;
        if (!FeatureGates.glowingArmorTrims()) return null;
        if (!GlowUpConfig.get().isGlowTrimLootTable(lootTableId)) return null;

        // The configured chance is cast to float. A value of 0.25 adds a template to about a
        // quarter of the generated loot.
        return templatePool((float) GlowUpConfig.get().glowTrimLootChance);
    }

    private static LootPool.Builder templatePool(float chance) {
        // One roll behind one chance check, so the pool adds at most one template each time the
        // table is rolled.
        return LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0F))
                .when(LootItemRandomChanceCondition.randomChance(chance))
                .add(LootItem.lootTableItem(ModItems.GLOW_TRIM_TEMPLATE.get()));
    }
}
