// Stand-in for Fabric API's UseEntityCallback, fired first when a player right-clicks an entity.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public interface UseEntityCallback {
    /**
     * Hooked only to the server game mode here; Fabric API fires it on the client too.
     */
    Event<UseEntityCallback> EVENT = Event.create(listeners -> (player, world, hand, entity, hit) -> {
        for (UseEntityCallback listener : listeners) {
            InteractionResult result = listener.interact(player, world, hand, entity, hit);
            if (result != InteractionResult.PASS) return result;
        }
        return InteractionResult.PASS;
    }, event -> ServerPlayerGameMode.USE_ENTITY_HOOKS.add((player, hand, entity, hit) -> event.invoker().interact(player, player.level(), hand, entity, hit)));

    InteractionResult interact(Player player, Level world, InteractionHand hand, Entity entity, EntityHitResult hitResult);
}
