package com.zalmemex.fabric.client;

import com.zalmemex.compat.ElytraTrimsCompat;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class GlowUpFabricClient implements ClientModInitializer {

    /**
     * Hooks the trim light and glow into Elytra Trims when that mod is loaded.
     */
    @Override
    public void onInitializeClient() {
        if (FabricLoader.getInstance().isModLoaded(ElytraTrimsCompat.MOD_ID)) ElytraTrimsCompat.init();
    }
}
