// Stand-in for Fabric API's loot table events: MODIFY runs as the game loads each table.
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public final class LootTableEvents {
    /**
     * Here registries are empty and source only VANILLA or DATA_PACK; Fabric passes the real
     * lookup.
     */
    public static final Event<Modify> MODIFY = Event.create(listeners -> (key, builder, source, registries) -> {
        for (Modify listener : listeners) listener.modifyLootTable(key, builder, source, registries);
    }, event -> LootTable.MODIFY_HOOKS.add((key, builder, builtin) ->
            event.invoker().modifyLootTable(key, builder, builtin ? LootTableSource.VANILLA : LootTableSource.DATA_PACK, HolderLookup.Provider.EMPTY)));

    private LootTableEvents() {}

    public interface Modify {
        void modifyLootTable(ResourceKey<LootTable> key, LootTable.Builder tableBuilder, LootTableSource source, HolderLookup.Provider registries);
    }
}
