// Stand-in for Minecraft's LootTable: pools rolled in order. load is the game loading one table:
// loaders' hooks may add pools first (builtin says it came with the game, not a data pack).
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public final class LootTable {
    public interface ModifyHook { void modify(ResourceKey<LootTable> key, Builder builder, boolean builtin); }

    public static final List<ModifyHook> MODIFY_HOOKS = new ArrayList<>();
    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) {
        this.pools = pools;
    }

    public static Builder lootTable() { return new Builder(); }

    public static LootTable load(ResourceKey<LootTable> key, Builder builder, boolean builtin) {
        MODIFY_HOOKS.forEach(hook -> hook.modify(key, builder, builtin));
        return builder.build();
    }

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

        public LootTable build() { return new LootTable(List.copyOf(pools)); }
    }
}
