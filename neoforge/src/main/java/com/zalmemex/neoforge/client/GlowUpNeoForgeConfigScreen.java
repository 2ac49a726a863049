/*
 * Registers a client-only config screen factory with NeoForge, giving the full config screen when
 * cloth_config is loaded and otherwise ClothRequiredScreen.
 */
package com.zalmemex.neoforge.client;

import com.zalmemex.client.ClothRequiredScreen;
import com.zalmemex.client.GlowUpConfigScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Registers the config screen with NeoForge.
 */
@Mod(value = "glow_up", dist = Dist.CLIENT)
public final class GlowUpNeoForgeConfigScreen {

	public GlowUpNeoForgeConfigScreen(ModContainer container) {
		// The loaded check runs each time the screen is opened, not once at registration.
		container.registerExtensionPoint(IConfigScreenFactory.class,
				(mod, parent) -> ModList.get().isLoaded("cloth_config")
						? GlowUpConfigScreen.create(parent)
						: new ClothRequiredScreen(parent));
	}
}
