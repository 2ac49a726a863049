/*
 * Shows a titled screen with a wrapped, centered message and a Done button, and returns to the
 * screen it was opened from when closed.
 */
package com.zalmemex.client;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ClothRequiredScreen extends Screen {
    private static final Component MESSAGE = Component.translatable("glow_up.cloth_required.message");
    private static final int WIDTH = 310;
    
    private final Screen parent;
    
    public ClothRequiredScreen(Screen parent) {
        super(Component.translatable("glow_up.cloth_required.title"));
        this.parent = parent;
    }
    
    @Override
    protected void init() {
        int centerX = this.width / 2;
        int centerY = this.height / 2;
        
        // The text box is WIDTH wide and centered horizontally, so its left edge sits at centerX -
        // 155 and its top 40 pixels above the middle of the screen.
        MultiLineTextWidget text = new MultiLineTextWidget(centerX - WIDTH / 2, centerY - 40, MESSAGE, this.font);
        text.setMaxWidth(WIDTH);
        text.setCentered(true);
        this.addRenderableWidget(text);
        
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, btn -> this.onClose())
            .bounds(centerX - 100, centerY + 30, 200, 20)
            .build());
    }
    
    @Override
    public void onClose() {
        // The Done button routes through here, so closing from it goes back to the parent passed
        // to the constructor.
        this.minecraft.setScreenAndShow(this.parent);
    }
}
