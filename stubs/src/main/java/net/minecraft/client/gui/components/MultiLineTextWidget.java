// Stand-in for Minecraft's multi-line text widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class MultiLineTextWidget {
    private final Component message;
    public final int x;
    public final int y;
    public int maxWidth = Integer.MAX_VALUE;
    public boolean centered;

    /**
     * The font is ignored here, while the game's widget uses it to measure and wrap the message.
     */
    public MultiLineTextWidget(int x, int y, Component message, Font font) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public Component getMessage() { return message; }

    public MultiLineTextWidget setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public MultiLineTextWidget setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }
}
