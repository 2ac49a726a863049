/*
 * NeoForge entry point that runs the shared setup, then connects the shared game logic to NeoForge
 * events. The constructor calls GlowUp.init before the platform registers are handed to the mod
 * bus, and registers four game-bus listeners. Each listener forwards the event's data to a shared
 * handler. Interaction listeners turn a non-PASS result into a cancelled event; the loot listener
 * adds a pool only when one is returned; the brewing listener passes the recipe builder to the
 * shared registry.
 */
package com.zalmemex.neoforge;

import com.zalmemex.GlowUp;
import com.zalmemex.events.CommonEvents;
import com.zalmemex.events.LootTableEvents;
import com.zalmemex.neoforge.platform.NeoForgePlatformHelper;
import com.zalmemex.platform.Services;
import com.zalmemex.registry.BrewingRecipeRegistry;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.storage.loot.LootPool;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@Mod("glow_up")
public final class GlowUpNeoForge {

    public GlowUpNeoForge(IEventBus modBus) {
        GlowUp.init();
        // Every register GlowUp.init filled, and the sheep attachment, fill in on the registry event.
        ((NeoForgePlatformHelper) Services.PLATFORM).registerAll(modBus);
        ModAttachments.ATTACHMENT_TYPES.register(modBus);

        // Brewing recipes are registered on the game event bus
        NeoForge.EVENT_BUS.addListener(GlowUpNeoForge::onRegisterBrewingRecipes);
        // NeoForge picks which event each listener receives from the type of its single parameter.
        NeoForge.EVENT_BUS.addListener(GlowUpNeoForge::onRightClickBlock);
        NeoForge.EVENT_BUS.addListener(GlowUpNeoForge::onEntityInteract);
        NeoForge.EVENT_BUS.addListener(GlowUpNeoForge::onLootTableLoad);

    }


    /** A result other than PASS ends the click with that result, as Fabric's callbacks do. */
    private static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        InteractionResult result = CommonEvents.handleBlockRightClick(event.getEntity(), event.getHand(), event.getPos(), event.getFace());
        if (result != InteractionResult.PASS) {
            event.setCanceled(true);
            event.setCancellationResult(result);
        }
    }

    /**
     * Same pattern as block right-clicks: PASS leaves the event alone for other handlers; any
     * other result cancels it and becomes the interaction's result.
     */
    private static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        InteractionResult result = CommonEvents.handleEntityInteract(event.getEntity(), event.getTarget(), event.getHand());
        if (result != InteractionResult.PASS) {
            event.setCanceled(true);
            event.setCancellationResult(result);
        }
    }

    private static void onLootTableLoad(LootTableLoadEvent event) {
        LootPool.Builder pool = LootTableEvents.glowTrimPoolIfApplicable(event.getName(), true);
        // A null builder leaves the loaded table unchanged.
        if (pool != null) {
            event.getTable().addPool(pool.build());
        }
    }

    private static void onRegisterBrewingRecipes(RegisterBrewingRecipesEvent event) {

        // The lambda turns each (input, ingredient, output) triple into one addMix call on this
        // event's builder.
        BrewingRecipeRegistry.registerBrewingRecipes(
                (input, ingredient, output) ->
                        event.getBuilder().addMix(input, ingredient, output)
        );
    }

}
