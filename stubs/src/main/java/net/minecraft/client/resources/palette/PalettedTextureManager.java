// Stand-in for Minecraft's paletted textures (trim colours): a handle names the texture made.
package net.minecraft.client.resources.palette;

import net.minecraft.resources.Identifier;

public final class PalettedTextureManager {
    private PalettedTextureManager() {}

    public record Handle(Identifier textureLocation) {}
}
