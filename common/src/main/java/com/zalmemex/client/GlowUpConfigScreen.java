/*
 * Builds a Cloth Config screen that edits the live settings object from GlowUpConfig, grouped into
 * five categories. Each entry starts from the current value and resets to the value of a freshly
 * constructed Config. Each entry writes back through its save consumer, and the saving runnable
 * then saves and reloads GlowUpConfig. Fractions stored as 0..1 are edited as whole percentages,
 * and several entries are flagged as needing a restart.
 */
package com.zalmemex.client;

import com.zalmemex.config.GlowUpConfig;

import java.util.ArrayList;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class GlowUpConfigScreen {
    private GlowUpConfigScreen() {}

    public static Screen create(Screen parent) {
        // The save consumers assign fields of the object returned by GlowUpConfig.get() directly;
        // no copy is taken here.
        GlowUpConfig.Config config = GlowUpConfig.get();
        // A new Config supplies the reset-to-default value for every entry.
        GlowUpConfig.Config defaults = new GlowUpConfig.Config();

        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(Component.translatable("glow_up.config.title"))
            .setSavingRunnable(() -> {
                // Runs when the screen's changes are saved: save is called first, then reload.
                GlowUpConfig.save();
                GlowUpConfig.reload();
            });

        ConfigEntryBuilder entries = builder.entryBuilder();

        ConfigCategory glow = builder.getOrCreateCategory(Component.translatable("glow_up.config.category.glow"));
        // A grey, text-only entry at the top of the glow category; it has no value to save.
        glow.addEntry(entries.startTextDescription(
                Component.translatable("glow_up.config.server_notice").withStyle(ChatFormatting.GRAY)).build());
        // Strength is stored as a 0..1 fraction but shown on a 0..100 slider, so 0.75 appears as
        // 75 and saving 75 stores 75 / 100.0 = 0.75. A stored 0.333 shows as 33 and would be
        // written back as 0.33.
        glow.addEntry(entries.startIntSlider(name("glow_strength"), percent(config.glowStrength), 0, 100)
                .setDefaultValue(percent(defaults.glowStrength))
                .setTextGetter(GlowUpConfigScreen::percentText)
                .setTooltip(tooltip("glow_strength"))
                .setSaveConsumer(value -> config.glowStrength = value / 100.0)
                .build());

        ConfigCategory trims = builder.getOrCreateCategory(Component.translatable("glow_up.config.category.trims"));
        trims.addEntry(entries.startBooleanToggle(name("glowing_trims"), config.enableGlowingArmorTrims)
                .setDefaultValue(defaults.enableGlowingArmorTrims)
                .setTooltip(tooltip("glowing_trims"))
                .setSaveConsumer(value -> config.enableGlowingArmorTrims = value)
                .build());
        trims.addEntry(entries.startBooleanToggle(name("resonant_trims"), config.enableEchoArmorTrims)
                .setDefaultValue(defaults.enableEchoArmorTrims)
                .setTooltip(tooltip("resonant_trims"))
                .setSaveConsumer(value -> config.enableEchoArmorTrims = value)
                .build());
        // The field is limited to values from 0.001 through 0.5.
        trims.addEntry(entries.startDoubleField(name("pulse_speed"), config.echoTrimPulseFrequency)
                .setDefaultValue(defaults.echoTrimPulseFrequency)
                .setMin(0.001)
                .setMax(0.5)
                .setTooltip(tooltip("pulse_speed"))
                .setSaveConsumer(value -> config.echoTrimPulseFrequency = value)
                .build());
        // Uses the same percent mapping as glow strength, here for the loot chance fraction.
        trims.addEntry(entries.startIntSlider(name("template_chance"), percent(config.glowTrimLootChance), 0, 100)
                .setDefaultValue(percent(defaults.glowTrimLootChance))
                .setTextGetter(GlowUpConfigScreen::percentText)
                .setTooltip(tooltip("template_chance"))
                .setSaveConsumer(value -> config.glowTrimLootChance = value / 100.0)
                .build());
        // The list is copied on the way in and again on save, so the editor never holds the live
        // list, and the stored list is not the one passed back by the editor.
        trims.addEntry(entries.startStrList(name("template_chests"), new ArrayList<>(config.glowTrimLootTables))
                .setDefaultValue(defaults.glowTrimLootTables)
                .setTooltip(tooltip("template_chests"))
                .setSaveConsumer(value -> config.glowTrimLootTables = new ArrayList<>(value))
                .build());

        ConfigCategory blocks = builder.getOrCreateCategory(Component.translatable("glow_up.config.category.banners_pots"));
        blocks.addEntry(entries.startBooleanToggle(name("glowing_banners"), config.enableGlowingBanners)
                .setDefaultValue(defaults.enableGlowingBanners)
                .setTooltip(tooltip("glowing_banners"))
                .setSaveConsumer(value -> config.enableGlowingBanners = value)
                .build());
        blocks.addEntry(entries.startBooleanToggle(name("glowing_pots"), config.enableGlowingDecoratedPots)
                .setDefaultValue(defaults.enableGlowingDecoratedPots)
                .setTooltip(tooltip("glowing_pots"))
                .setSaveConsumer(value -> config.enableGlowingDecoratedPots = value)
                .build());

        ConfigCategory lights = builder.getOrCreateCategory(Component.translatable("glow_up.config.category.paste_torch"));
        // Entries marked requireRestart are flagged as needing a restart. The paste and torch
        // toggles and light levels carry this flag, while the reveal radius does not.
        lights.addEntry(entries.startBooleanToggle(name("glow_paste"), config.enableGlowPaste)
                .setDefaultValue(defaults.enableGlowPaste)
                .setTooltip(tooltip("glow_paste"))
                .setSaveConsumer(value -> config.enableGlowPaste = value)
                .requireRestart()
                .build());
        // Light levels are sliders over 0..15, the range of a block light value.
        lights.addEntry(entries.startIntSlider(name("paste_light"), config.glowPasteLightLevel, 0, 15)
                .setDefaultValue(defaults.glowPasteLightLevel)
                .setTooltip(tooltip("paste_light"))
                .setSaveConsumer(value -> config.glowPasteLightLevel = value)
                .requireRestart()
                .build());
        // The reveal radius is a typed integer limited to 0 through 64.
        lights.addEntry(entries.startIntField(name("reveal_radius"), config.glowPasteRevealRadius)
                .setDefaultValue(defaults.glowPasteRevealRadius)
                .setMin(0)
                .setMax(64)
                .setTooltip(tooltip("reveal_radius"))
                .setSaveConsumer(value -> config.glowPasteRevealRadius = value)
                .build());
        lights.addEntry(entries.startBooleanToggle(name("glow_torch"), config.enableGlowTorch)
                .setDefaultValue(defaults.enableGlowTorch)
                .setTooltip(tooltip("glow_torch"))
                .setSaveConsumer(value -> config.enableGlowTorch = value)
                .requireRestart()
                .build());
        lights.addEntry(entries.startIntSlider(name("torch_light"), config.glowTorchLightLevel, 0, 15)
                .setDefaultValue(defaults.glowTorchLightLevel)
                .setTooltip(tooltip("torch_light"))
                .setSaveConsumer(value -> config.glowTorchLightLevel = value)
                .requireRestart()
                .build());

        ConfigCategory other = builder.getOrCreateCategory(Component.translatable("glow_up.config.category.potion_sheep"));
        // The revealing potion toggle needs a restart; the glowing sheep toggle below does not.
        other.addEntry(entries.startBooleanToggle(name("revealing_potion"), config.enableRevealingPotion)
                .setDefaultValue(defaults.enableRevealingPotion)
                .setTooltip(tooltip("revealing_potion"))
                .setSaveConsumer(value -> config.enableRevealingPotion = value)
                .requireRestart()
                .build());
        other.addEntry(entries.startBooleanToggle(name("glowing_sheep"), config.enableGlowingSheep)
                .setDefaultValue(defaults.enableGlowingSheep)
                .setTooltip(tooltip("glowing_sheep"))
                .setSaveConsumer(value -> config.enableGlowingSheep = value)
                .build());

        return builder.build();
    }

    /**
     * Builds the label key glow_up.config.<option>; tooltip keys append .tooltip to the same stem.
     */
    private static Component name(String option) {
        return Component.translatable("glow_up.config." + option);
    }

    private static Component tooltip(String option) {
        return Component.translatable("glow_up.config." + option + ".tooltip");
    }

    /**
     * Rounds to the nearest whole percent: 0.125 gives 12.5, which Math.round turns into 13.
     */
    private static int percent(double value) {
        return (int) Math.round(value * 100);
    }

    /**
     * Slider labels show the bare number followed by a percent sign, such as 40%.
     */
    private static Component percentText(int percent) {
        return Component.literal(percent + "%");
    }
}
