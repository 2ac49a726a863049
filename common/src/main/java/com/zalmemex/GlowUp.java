/*
 * Entry point for shared setup: init loads the config through GlowUpConfig.init, then calls each
 * registry's init in a fixed sequence. MOD_ID names the logger that the config code uses for its
 * messages.
 */
package com.zalmemex;

import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.registry.ModBlockEntities;
import com.zalmemex.registry.ModBlocks;
import com.zalmemex.registry.ModCreativeTabs;
import com.zalmemex.registry.ModItems;
import com.zalmemex.registry.ModPotionEffects;
import com.zalmemex.registry.ModPotions;
import com.zalmemex.registry.ModRecipes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GlowUp {
    public static final String MOD_ID = "glow_up";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * GlowUpConfig.init runs first, so the config file is loaded before any registry init call
     * runs.
     */
    public static void init() {
        GlowUpConfig.init();
        ModBlocks.init();
        ModItems.init();
        ModBlockEntities.init();
        ModPotionEffects.init();
        ModPotions.init();
        ModRecipes.init();
        ModCreativeTabs.init();
    }
}
