package com.zalmemex.neoforge;

import com.zalmemex.GlowUp;
import com.zalmemex.registry.BrewingRecipeRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

@Mod("glow_up")
public final class GlowUpNeoForge {

    public GlowUpNeoForge(IEventBus modBus) {
        // Common setup runs before the brewing listener is added.
        GlowUp.init();

        // Brewing recipes are registered on the game event bus
        NeoForge.EVENT_BUS.addListener(GlowUpNeoForge::onRegisterBrewingRecipes);

    }


    private static void onRegisterBrewingRecipes(RegisterBrewingRecipesEvent event) {

        // Each input, ingredient and output triple from the shared registry is passed to this
        // event's builder as one potion mix.
        BrewingRecipeRegistry.registerBrewingRecipes(
                (input, ingredient, output) ->
                        event.getBuilder().addMix(input, ingredient, output)
        );
    }

}
