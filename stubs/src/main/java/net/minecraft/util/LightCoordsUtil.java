// Stand-in for Minecraft's packed light: block light in bits 4-7, sky light in bits 20-23.
package net.minecraft.util;

public final class LightCoordsUtil {
    private LightCoordsUtil() {}

    public static int pack(int blockLight, int skyLight) { return blockLight << 4 | skyLight << 20; }

    public static int block(int packed) { return (packed >> 4) & 15; }
}
