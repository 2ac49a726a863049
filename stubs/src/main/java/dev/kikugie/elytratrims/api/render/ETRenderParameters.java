// Stand-in for Elytra Trims' render parameters: what one elytra layer is drawn with.
package dev.kikugie.elytratrims.api.render;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.item.ItemStack;

public class ETRenderParameters {
    public ItemStack stack;
    public int lightCoords;
    public Object sprite;
    public AtomicInteger order = new AtomicInteger();
    public Object model;
    public Object state;
    public PoseStack matrices = new PoseStack();
}
