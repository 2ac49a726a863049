package com.zalmemex.fabric;

import com.zalmemex.GlowUp;
import com.zalmemex.events.CommonEvents;
import com.zalmemex.events.LootTableEvents;
import com.zalmemex.registry.BrewingRecipeRegistry;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.minecraft.world.level.storage.loot.LootPool;

/**
 * Fabric entrypoint. Runs common initialisation, then wires brewing recipes,
 * {@link UseBlockCallback}, {@link UseEntityCallback} and loot table
 * modification to the shared handlers. Each interaction handler returns
 * {@link net.minecraft.world.InteractionResult#SUCCESS} on commit and
 * {@link net.minecraft.world.InteractionResult#PASS} otherwise, falling through to vanilla.
 */
public final class GlowUpFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Common initialisation runs before any callback below is registered.
        GlowUp.init();

        // Brewing recipes are added through addMix whenever Fabric builds the brewing table.
        FabricPotionBrewingBuilder.BUILD.register(
                builder -> BrewingRecipeRegistry.registerBrewingRecipes(builder::addMix));

        // The world argument is unused. The handler gets the level from the player.
        UseBlockCallback.EVENT.register(
                (player, world, hand, hitResult) -> CommonEvents.handleBlockRightClick(
                        player, hand, hitResult.getBlockPos(), hitResult.getDirection()));

        UseEntityCallback.EVENT.register(
                (player, world, hand, entity, hitResult) -> CommonEvents.handleEntityInteract(
                        player, entity, hand));

        // Fully qualified because the name clashes with the mod's own LootTableEvents.
        net.fabricmc.fabric.api.loot.v3.LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            LootPool.Builder pool = LootTableEvents.glowTrimPoolIfApplicable(
                    key.identifier(), source.isBuiltin());
            // A null pool means the table is left unchanged.
            if (pool != null) {
                tableBuilder.withPool(pool);
            }
        });
    }
}
