// Stand-in for Minecraft's RenderType: a named way of drawing with a texture. The game's own
// types are made once per texture, so the same call gives the same type.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.resources.Identifier;

/**
 * Holds only a name and the Sampler0 texture; create makes a new type on each call, while the
 * entity helpers reuse one per name and texture.
 */
public final class RenderType {
    private static final Map<String, RenderType> VANILLA = new ConcurrentHashMap<>();
    private final String name;
    private final Identifier texture;

    private RenderType(String name, Identifier texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType create(String name, RenderSetup setup) { return new RenderType(name, setup.texture("Sampler0")); }

    private static RenderType vanilla(String name, Identifier texture) {
        return VANILLA.computeIfAbsent(name + " " + texture, key -> new RenderType(name, texture));
    }

    public static RenderType entitySolid(Identifier texture) { return vanilla("entity_solid", texture); }

    public static RenderType entityNoOutline(Identifier texture) { return vanilla("entity_no_outline", texture); }

    public static RenderType entityCutoutNoCull(Identifier texture) { return vanilla("entity_cutout_no_cull", texture); }

    public static RenderType entityTranslucentEmissive(Identifier texture) { return vanilla("entity_translucent_emissive", texture); }

    public String name() { return name; }

    public Identifier texture() { return texture; }

    @Override
    public String toString() { return name + "[" + texture + "]"; }
}
