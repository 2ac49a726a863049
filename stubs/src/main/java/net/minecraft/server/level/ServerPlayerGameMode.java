// Stand-in for the game's handling of a player's right click on a block or an entity, on either
// side. Loaders hook in first (Fabric's callbacks, NeoForge's events); a result other than PASS
// ends it there, and on the client a success swings the hand. Otherwise the item, or the entity,
// gets its vanilla use.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public final class ServerPlayerGameMode {
    public interface UseBlockHook { InteractionResult use(Player player, InteractionHand hand, BlockHitResult hit); }

    public interface UseEntityHook { InteractionResult use(Player player, InteractionHand hand, Entity entity, EntityHitResult hit); }

    public static final List<UseBlockHook> USE_BLOCK_HOOKS = new ArrayList<>();
    public static final List<UseEntityHook> USE_ENTITY_HOOKS = new ArrayList<>();

    private ServerPlayerGameMode() {}

    public static InteractionResult useItemOn(Player player, InteractionHand hand, BlockHitResult hit) {
        for (UseBlockHook hook : USE_BLOCK_HOOKS) {
            InteractionResult result = hook.use(player, hand, hit);
            if (result != InteractionResult.PASS) return swung(player, hand, result);
        }
        ItemStack stack = player.getItemInHand(hand);
        return swung(player, hand, stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(player, hand, hit)));
    }

    public static InteractionResult interact(Player player, InteractionHand hand, Entity entity) {
        EntityHitResult hit = new EntityHitResult(entity);
        for (UseEntityHook hook : USE_ENTITY_HOOKS) {
            InteractionResult result = hook.use(player, hand, entity, hit);
            if (result != InteractionResult.PASS) return swung(player, hand, result);
        }
        return swung(player, hand, entity.interact(player, hand));
    }

    private static InteractionResult swung(Player player, InteractionHand hand, InteractionResult result) {
        if (player.level().isClientSide() && result == InteractionResult.SUCCESS) player.swing(hand);
        return result;
    }
}
