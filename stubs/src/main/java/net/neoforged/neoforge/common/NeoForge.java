// Stand-in for NeoForge's game event bus, and the hooks by which the game posts the events the
// mod listens to: right clicks on blocks and entities, brewing registration, loot table loading.
package net.neoforged.neoforge.common;

import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Forwards right clicks, entity interactions, brewing setup and loot loads from the game's hooks
 * to one bus, adding the hooks only when this class initializes.
 */
public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

    static {
        ServerPlayerGameMode.USE_BLOCK_HOOKS.add((player, hand, hit) ->
                result(EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit.getDirection()))));
        ServerPlayerGameMode.USE_ENTITY_HOOKS.add((player, hand, entity, hit) ->
                result(EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, entity))));
        PotionBrewing.BUILD_HOOKS.add(builder -> EVENT_BUS.post(new RegisterBrewingRecipesEvent(builder)));
        LootTable.LOAD_HOOKS.add((key, table) -> EVENT_BUS.post(new LootTableLoadEvent(key.identifier(), table)));
    }

    private NeoForge() {}

    private static <E extends PlayerInteractEvent & net.neoforged.bus.api.ICancellableEvent> InteractionResult result(E event) {
        return event.isCanceled() ? event.getCancellationResult() : InteractionResult.PASS;
    }
}
