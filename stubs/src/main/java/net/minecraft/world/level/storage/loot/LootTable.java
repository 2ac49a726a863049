// Stand-in for Minecraft's LootTable: pools rolled in order. load is the game loading one table:
// loaders' hooks may add pools before it is built (builtin says it came with the game, not a
// data pack) or after.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public final class LootTable {
    public interface ModifyHook { void modify(ResourceKey<LootTable> key, Builder builder, boolean builtin); }

    public interface LoadHook { void loaded(ResourceKey<LootTable> key, LootTable table); }

    public static final List<ModifyHook> MODIFY_HOOKS = new ArrayList<>();
    public static final List<LoadHook> LOAD_HOOKS = new ArrayList<>();
    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) {
        this.pools = pools;
    }

    public static Builder lootTable() { return new Builder(); }

    public static LootTable load(ResourceKey<LootTable> key, Builder builder, boolean builtin) {
        MODIFY_HOOKS.forEach(hook -> hook.modify(key, builder, builtin));
        LootTable table = builder.build();
        LOAD_HOOKS.forEach(hook -> hook.loaded(key, table));
        return table;
    }

    public void addPool(LootPool pool) { pools.add(pool); }

    public List<ItemStack> getRandomItems(RandomSource random) {
        List<ItemStack> items = new ArrayList<>();
        for (LootPool pool : pools) pool.addRandomItems(items::add, random);
        return items;
    }

    public static final class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public LootTable build() { return new LootTable(new ArrayList<>(pools)); }
    }
}
