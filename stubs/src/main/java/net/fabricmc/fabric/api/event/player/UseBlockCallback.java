// Stand-in for Fabric API's UseBlockCallback, fired first when a player right-clicks a block.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public interface UseBlockCallback {
    /**
     * Hooked only to the server game mode here; Fabric API fires it on the client too.
     */
    Event<UseBlockCallback> EVENT = Event.create(listeners -> (player, world, hand, hit) -> {
        for (UseBlockCallback listener : listeners) {
            InteractionResult result = listener.interact(player, world, hand, hit);
            if (result != InteractionResult.PASS) return result;
        }
        return InteractionResult.PASS;
    }, event -> ServerPlayerGameMode.USE_BLOCK_HOOKS.add((player, hand, hit) -> event.invoker().interact(player, player.level(), hand, hit)));

    InteractionResult interact(Player player, Level world, InteractionHand hand, BlockHitResult hitResult);
}
