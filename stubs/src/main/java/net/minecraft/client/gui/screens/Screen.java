// Stand-in for Minecraft's Screen: a title, a size, the widgets laid out by init, and Escape
// closing it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public static final int KEY_ESCAPE = 256;
    private final Component title;
    private final List<Object> renderables = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {}

    protected <T> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    public List<Object> renderables() { return renderables; }

    /**
     * Escape always closes here, unlike Minecraft's Screen, which first checks shouldCloseOnEsc;
     * other keys just return false, with no Tab navigation.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode != KEY_ESCAPE) return false;
        onClose();
        return true;
    }

    public void onClose() { minecraft.setScreen(null); }
}
