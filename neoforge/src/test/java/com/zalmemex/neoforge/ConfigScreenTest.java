/*
 * Opens the mod's config screen the way the mod list does, through the IConfigScreenFactory
 * extension on the glow_up container. The neoforge.loadedMods property decides whether Cloth
 * Config counts as present. With Cloth, the test expects a Cloth screen of five categories whose
 * saved edits reach both the JSON file and the live GlowUpConfig. Without it, the test expects a
 * notice screen whose Done button and Escape key each return to the parent screen.
 */
package com.zalmemex.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmemex.client.ClothRequiredScreen;
import com.zalmemex.config.GlowUpConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.AbstractConfigListEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    private final Minecraft minecraft = Minecraft.getInstance();
    private final Screen modList = new Screen(Component.literal("Mods")) {};

    /**
     * The same modList instance is passed as parent every time, which lets the test check the
     * return with assertSame.
     */
    private Screen openConfig() {
        ModContainer container = ModLoader.INSTANCE.getContainer("glow_up");
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, modList);
        minecraft.setScreen(screen);
        return screen;
    }

    /**
     * Finds an entry across all categories by its field name's translation key. T is unchecked, so
     * a wrong type fails only when the value is used, and no match throws AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static <T> AbstractConfigListEntry<T> entry(ConfigBuilder.ClothConfigScreen screen, String name) {
        for (ConfigCategory category : screen.getCategories()) {
            for (AbstractConfigListEntry<?> entry : category.getEntries()) {
                if (entry.getFieldName().getString().equals("glow_up.config." + name)) return (AbstractConfigListEntry<T>) entry;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    @Test
    void clothScreenSavesToTheFileAndWithoutClothTheNoticeGoesBack() throws Exception {
        Path file = NeoForgeStart.start();

        // The property is set before the screen is opened, so the factory sees Cloth Config as
        // loaded.
        System.setProperty("neoforge.loadedMods", "cloth_config");
        ConfigBuilder.ClothConfigScreen cloth = assertInstanceOf(ConfigBuilder.ClothConfigScreen.class, openConfig());
        assertEquals(List.of("glow", "trims", "banners_pots", "paste_torch", "potion_sheep"),
                cloth.getCategories().stream().map(c -> c.getCategoryKey().getString().replace("glow_up.config.category.", "")).toList());
        // The strength entry takes a percentage: 75 is saved as 0.75 in glowStrength, while the
        // radius 12 is stored unchanged.
        ConfigScreenTest.<Integer>entry(cloth, "glow_strength").setValue(75);
        ConfigScreenTest.<Integer>entry(cloth, "reveal_radius").setValue(12);
        cloth.saveAll();
        JsonObject saved = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(0.75, saved.get("glowStrength").getAsDouble());
        assertEquals(12, saved.get("glowPasteRevealRadius").getAsInt());
        assertEquals(0.75, GlowUpConfig.get().glowStrength);
        assertEquals(12, GlowUpConfig.get().glowPasteRevealRadius);

        // An empty list leaves Cloth Config absent, so the factory gives the notice screen
        // instead.
        System.setProperty("neoforge.loadedMods", "");
        Screen notice = assertInstanceOf(ClothRequiredScreen.class, openConfig());
        MultiLineTextWidget message = assertInstanceOf(MultiLineTextWidget.class, notice.renderables().get(0));
        assertEquals("glow_up.cloth_required.message", message.getMessage().getString());
        Button done = assertInstanceOf(Button.class, notice.renderables().get(1));
        assertEquals("gui.done", done.getMessage().getString());
        done.onPress();
        assertSame(modList, minecraft.screen);

        openConfig().keyPressed(Screen.KEY_ESCAPE, 0, 0);
        assertSame(modList, minecraft.screen);
    }
}
