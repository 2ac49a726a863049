package com.zalmemex.neoforge.client;

import com.zalmemex.compat.ElytraTrimsCompat;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(modid = "glow_up", value = Dist.CLIENT)
public final class GlowUpNeoForgeClient {

    private GlowUpNeoForgeClient() {
    }

    /**
     * Runs only on the client because of the Dist.CLIENT subscription; hooks the trim light and glow
     * into Elytra Trims when that mod is loaded.
     */
    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        if (ModList.get().isLoaded(ElytraTrimsCompat.MOD_ID)) ElytraTrimsCompat.init();
    }
}
