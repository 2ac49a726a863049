/*
 * Starts the mod through NeoForgeStart and checks what startup leaves behind. That is the config
 * file on disk and every expected block, item, block entity, effect, potion, recipe serializer,
 * creative tab and attachment type under glow_up. It also covers the brew from glow ink sac and
 * awkward potion to revealing, and the config screen factory on the container. It then shows that
 * the platform helper's suppliers resolve only after a RegisterEvent reaches their bus.
 */
package com.zalmemex.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmemex.neoforge.platform.NeoForgePlatformHelper;
import com.zalmemex.registry.ModPotions;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

class NeoForgeStartTest {

    @Test
    void startRegistersThroughDeferredRegistersAndWiresListeners() throws Exception {
        Path config = NeoForgeStart.start();
        assertTrue(Files.exists(config));

        assertRegistered(BuiltInRegistries.BLOCK, "glow_paste", "glow_torch", "glow_wall_torch", "temporary_light");
        assertRegistered(BuiltInRegistries.ITEM, "glow_paste", "glow_torch", "glow_trim_template");
        assertRegistered(BuiltInRegistries.BLOCK_ENTITY_TYPE, "temporary_light");
        assertRegistered(BuiltInRegistries.MOB_EFFECT, "revealing");
        assertRegistered(BuiltInRegistries.POTION, "revealing", "long_revealing", "strong_revealing");
        assertRegistered(BuiltInRegistries.RECIPE_SERIALIZER, "glow_trim_smithing", "echo_trim_smithing");
        assertRegistered(BuiltInRegistries.CREATIVE_MODE_TAB, "glow_up");
        assertRegistered(NeoForgeRegistries.ATTACHMENT_TYPES, "glow_inked_sheep");

        // A register's entries have values only once the registry event has reached its bus.
        NeoForgePlatformHelper helper = new NeoForgePlatformHelper();
        // The supplier is handed out at once but has no value yet, so get throws
        // NullPointerException until the event arrives.
        Supplier<Item> late = helper.register(BuiltInRegistries.ITEM, "late_probe", () -> new Item(new Item.Properties()));
        assertThrows(NullPointerException.class, late::get);
        // The new bus gets the helper's listeners through registerAll, and posting the ITEM
        // RegisterEvent on it fills the supplier.
        IEventBus bus = BusBuilder.builder().build();
        helper.registerAll(bus);
        bus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        // The name late_probe ends up under glow_up, the namespace the helper adds.
        assertEquals(Identifier.fromNamespaceAndPath("glow_up", "late_probe"), BuiltInRegistries.ITEM.getKey(late.get()));

        ItemStack awkward = new ItemStack(Items.POTION);
        awkward.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.AWKWARD));
        // mix takes the ingredient first and the base potion second and returns the brewed bottle.
        ItemStack brewed = PotionBrewing.bootstrap().mix(new ItemStack(Items.GLOW_INK_SAC), awkward);
        assertTrue(brewed.get(DataComponents.POTION_CONTENTS).is(BuiltInRegistries.POTION.wrapAsHolder(ModPotions.REVEALING.get())));

        assertTrue(ModLoader.INSTANCE.getContainer("glow_up").getCustomExtension(IConfigScreenFactory.class).isPresent());
    }

    private static void assertRegistered(Registry<?> registry, String... names) {
        for (String name : names) {
            // Each missing name fails with the registry's identifier and the name in the message.
            assertTrue(registry.containsKey(Identifier.fromNamespaceAndPath("glow_up", name)), registry.key().identifier() + " lacks " + name);
        }
    }
}
