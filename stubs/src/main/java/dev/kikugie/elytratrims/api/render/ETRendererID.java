// Stand-in for Elytra Trims' renderer id.
package dev.kikugie.elytratrims.api.render;

import net.minecraft.resources.Identifier;

public record ETRendererID(Identifier id, ETRenderMethod method) {
}
