package com.zalmemex.neoforge.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

// No client-side NeoForge-specific setup needed currently.
@EventBusSubscriber(modid = "glow_up", value = Dist.CLIENT)
public final class GlowUpNeoForgeClient {

    private GlowUpNeoForgeClient() {
    }

    /**
     * Runs only on the client because of the Dist.CLIENT subscription and does no work.
     */
    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // no-op
    }
}
