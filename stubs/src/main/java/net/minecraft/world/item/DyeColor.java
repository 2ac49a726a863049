// Stand-in for Minecraft's dye colours.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    /** The colour a layer of this dye is tinted with (a shade per dye; the game's own values differ). */
    public int getTextureDiffuseColor() { return 0xFF000000 | (0x10 * ordinal()) << 16 | (0xFF - 0x10 * ordinal()) << 8 | 0x80; }

    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
