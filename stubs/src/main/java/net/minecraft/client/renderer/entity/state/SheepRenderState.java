// Stand-in for Minecraft's sheep render state: what the renderer took from the sheep.
package net.minecraft.client.renderer.entity.state;

public class SheepRenderState {
    public boolean isSheared;
}
