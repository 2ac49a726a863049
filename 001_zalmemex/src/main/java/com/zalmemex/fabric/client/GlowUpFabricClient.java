package com.zalmemex.fabric.client;

import net.fabricmc.api.ClientModInitializer;

public final class GlowUpFabricClient implements ClientModInitializer {

    /**
     * Empty: no client-only setup runs from this entrypoint.
     */
    @Override
    public void onInitializeClient() {
    }
}
