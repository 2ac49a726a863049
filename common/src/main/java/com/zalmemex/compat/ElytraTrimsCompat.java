package com.zalmemex.compat;

import com.zalmemex.GlowUp;
import com.zalmemex.client.GlowRenderType;
import com.zalmemex.client.TrimLight;

import dev.kikugie.elytratrims.api.render.ETRenderMethod;
import dev.kikugie.elytratrims.api.render.ETRenderParameters;
import dev.kikugie.elytratrims.api.render.ETRendererID;
import dev.kikugie.elytratrims.api.render.ETRenderingAPI;

import java.util.function.BiFunction;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.palette.PalettedTextureManager;
import net.minecraft.resources.Identifier;

/**
 * Compatibility with Elytra Trims.
 *
 * The trim pass gets its light through {@link TrimLight#resolve}, and an additive glow
 * layer is drawn over it through {@link ETRenderingAPI#wrapRenderCall}. The two are
 * registered apart and fail apart: on a mismatch of the glow call the trims keep their
 * light, only their extra glow is dropped.
 */
public final class ElytraTrimsCompat {

	/**
	 * Elytra Trims also registers its own renderers in this namespace, so the "trims" id only
	 * works while it keeps this name.
	 */
	public static final String MOD_ID = "elytratrims";

	/**
	 * Once set, the light override is skipped. Set only by disable, which also sets glowFailed.
	 */
	private static boolean failed;
	private static boolean glowFailed;

	private ElytraTrimsCompat() {}

	public static void init() {
		ETRendererID trims;
		try {
			// Building the id and registering both touch Elytra Trims classes. A missing or
			// changed API then throws LinkageError instead of crashing the game.
			trims = new ETRendererID(Identifier.fromNamespaceAndPath(MOD_ID, "trims"), ETRenderMethod.POST);
			ETRenderingAPI.wrapRenderParameters(trims, ElytraTrimsCompat::overrideTrimLight);
		} catch (LinkageError e) {
			disable(e);
			return;
		}
		// Registered separately, so a mismatch here keeps the light override above.
		try {
			ETRenderingAPI.wrapRenderCall(trims, ElytraTrimsCompat::drawTrim);
		} catch (LinkageError e) {
			disableGlow(e);
		}
	}

	private static void overrideTrimLight(ETRenderParameters parameters) {
		// After one linkage failure every later call is skipped, so the warning is logged once.
		if (failed) return;
		try {
			parameters.lightCoords = TrimLight.resolve(parameters.stack, parameters.lightCoords);
		} catch (LinkageError e) {
			disable(e);
		}
	}

	private static boolean drawTrim(ETRenderParameters parameters, SubmitNodeCollector collector,
							   BiFunction<ETRenderParameters, SubmitNodeCollector, Boolean> draw) {
		// The trim is drawn first, and the glow is added only when that draw reports success. Its
		// result is returned unchanged.
		boolean drawn = draw.apply(parameters, collector);
		if (drawn && !glowFailed) {
			try {
				drawGlow(parameters, collector);
			} catch (LinkageError e) {
				disableGlow(e);
			}
		}
		return drawn;
	}

	/**
	 * Draws the additive glow over a trim that was just drawn.
	 */
	private static void drawGlow(ETRenderParameters parameters, SubmitNodeCollector collector) {
		float strength = TrimLight.glowStrength(parameters.stack);
		// A zero or negative strength draws no glow.
		if (strength <= 0f) return;

		// Only a palette handle gives a texture to draw the glow with.
		if (!(parameters.sprite instanceof PalettedTextureManager.Handle handle)) return;

		// Takes its own slot from the shared order counter and advances it, so later draws do not
		// reuse it.
		collector.order(parameters.order.getAndIncrement()).submitModel(
			parameters.model,
			parameters.state,
			parameters.matrices,
			GlowRenderType.additive(handle.textureLocation()),
			parameters.lightCoords,
			OverlayTexture.NO_OVERLAY,
			GlowRenderType.tint(strength),
			parameters.sprite,
			0
		);
	}

	private static void disable(LinkageError e) {
		failed = true;
		glowFailed = true;
		GlowUp.LOGGER.warn("Elytra Trims compat disabled, its render API does not match", e);
	}

	private static void disableGlow(LinkageError e) {
		glowFailed = true;
		GlowUp.LOGGER.warn("Elytra trims keep their light but not their extra glow, Elytra Trims' render API does not match", e);
	}
}
