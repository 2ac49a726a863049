// Stand-in for Minecraft's texture sheets and the materials on them.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.Identifier;

public final class Sheets {
    public static final Identifier BANNER_SHEET = Identifier.withDefaultNamespace("textures/atlas/banner_patterns.png");
    public static final Identifier SHIELD_SHEET = Identifier.withDefaultNamespace("textures/atlas/shield_patterns.png");

    private Sheets() {}

    public static Material getBannerMaterial(Identifier pattern) {
        return new Material(BANNER_SHEET, Identifier.fromNamespaceAndPath(pattern.getNamespace(), "entity/banner/" + pattern.getPath()));
    }

    public static Material getShieldMaterial(Identifier pattern) {
        return new Material(SHIELD_SHEET, Identifier.fromNamespaceAndPath(pattern.getNamespace(), "entity/shield/" + pattern.getPath()));
    }
}
