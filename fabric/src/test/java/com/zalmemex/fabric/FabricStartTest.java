/*
 * Runs one loader start with two light levels preset and checks its effects. The config file is
 * written with exactly the public instance fields of Config as keys. Each listed name is
 * registered under the glow_up namespace. The preset light levels reach the blocks. The creative
 * tab lists its three items in order and drops the torch when the torch switch is off. Four events
 * get one listener each. The loaded classes carry the mod's access interfaces.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmemex.api.GlowInkSheepAccess;
import com.zalmemex.api.GlowingPotAccess;
import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.registry.ModBlocks;
import com.zalmemex.registry.ModCreativeTabs;
import com.zalmemex.registry.ModItems;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;

import org.junit.jupiter.api.Test;

class FabricStartTest {

    @Test
    void startWritesConfigFillsRegistriesAndRegistersCallbacks() throws Exception {
        Path config = FabricStart.start("{\"glowPasteLightLevel\": 5, \"glowTorchLightLevel\": 11}");

        JsonObject written = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
        // The public non-static fields of Config are the expected keys. A new field must appear in
        // the written file, and the file may hold no key without a field.
        Set<String> configKeys = Arrays.stream(GlowUpConfig.Config.class.getFields())
                .filter(f -> !Modifier.isStatic(f.getModifiers())).map(Field::getName).collect(Collectors.toSet());
        assertEquals(configKeys, written.keySet());

        assertRegistered(BuiltInRegistries.BLOCK, "glow_paste", "glow_torch", "glow_wall_torch", "temporary_light");
        assertRegistered(BuiltInRegistries.ITEM, "glow_paste", "glow_torch", "glow_trim_template");
        assertRegistered(BuiltInRegistries.BLOCK_ENTITY_TYPE, "temporary_light");
        assertRegistered(BuiltInRegistries.MOB_EFFECT, "revealing");
        assertRegistered(BuiltInRegistries.POTION, "revealing", "long_revealing", "strong_revealing");
        assertRegistered(BuiltInRegistries.RECIPE_SERIALIZER, "glow_trim_smithing", "echo_trim_smithing");
        assertRegistered(BuiltInRegistries.CREATIVE_MODE_TAB, "glow_up");
        // The preset 5 and 11 must reach the blocks' light emission. The wall torch uses the torch
        // level.
        assertEquals(5, ModBlocks.GLOW_PASTE.get().defaultBlockState().getLightEmission());
        assertEquals(11, ModBlocks.GLOW_TORCH.get().defaultBlockState().getLightEmission());
        assertEquals(11, ModBlocks.GLOW_WALL_TORCH.get().defaultBlockState().getLightEmission());
        CreativeModeTab tab = ModCreativeTabs.GLOW_UP_TAB.get();
        // The expected order is torch, then paste, then template.
        assertEquals(List.of(ModItems.GLOW_TORCH_ITEM.get(), ModItems.GLOW_PASTE_ITEM.get(), ModItems.GLOW_TRIM_TEMPLATE.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        GlowUpConfig.get().enableGlowTorch = false;
        // getDisplayItems is read again after the switch changes, so the tab's contents follow the
        // live config.
        assertEquals(2, tab.getDisplayItems().size(), "the torch is offered only while its feature is on");

        // Exactly one listener per event, so registering any of them twice fails these counts.
        assertEquals(1, UseBlockCallback.EVENT.listeners().size());
        assertEquals(1, UseEntityCallback.EVENT.listeners().size());
        assertEquals(1, LootTableEvents.MODIFY.listeners().size());
        assertEquals(1, FabricPotionBrewingBuilder.BUILD.listeners().size());

        // The loader applied the mixin configs fabric.mod.json names.
        ServerLevel level = new ServerLevel();
        // Both objects are built directly, so the interfaces must come from the classes
        // themselves.
        assertInstanceOf(GlowInkSheepAccess.class, new Sheep(level));
        assertInstanceOf(GlowingPotAccess.class, new DecoratedPotBlockEntity(BlockPos.ZERO, Blocks.DECORATED_POT.defaultBlockState()));
    }

    private static void assertRegistered(Registry<?> registry, String... names) {
        for (String name : names) {
            // On failure, the message names the registry and the missing name.
            assertTrue(registry.containsKey(Identifier.fromNamespaceAndPath("glow_up", name)), registry.key().identifier() + " lacks " + name);
        }
    }
}
