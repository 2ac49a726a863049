// Stand-in for Elytra Trims' own trim renderer: a trimmed elytra's trim is submitted through
// its "elytratrims:trims" renderer, which other mods may wrap.
package dev.kikugie.elytratrims.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.kikugie.elytratrims.api.render.ETRenderMethod;
import dev.kikugie.elytratrims.api.render.ETRenderParameters;
import dev.kikugie.elytratrims.api.render.ETRendererID;
import dev.kikugie.elytratrims.api.render.ETRenderingAPI;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.palette.PalettedTextureManager;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

public final class ElytraTrimsRenderer {
    public static final ETRendererID TRIMS = new ETRendererID(Identifier.fromNamespaceAndPath("elytratrims", "trims"), ETRenderMethod.POST);

    private ElytraTrimsRenderer() {}

    public static boolean renderTrims(ItemStack elytra, PoseStack matrices, SubmitNodeCollector collector, int light) {
        ETRenderParameters parameters = new ETRenderParameters();
        parameters.stack = elytra;
        parameters.lightCoords = light;
        parameters.matrices = matrices;
        ArmorTrim trim = elytra.get(DataComponents.TRIM);
        if (trim != null) {
            parameters.sprite = new PalettedTextureManager.Handle(Identifier.fromNamespaceAndPath("elytratrims",
                    "textures/trims/" + trim.pattern().getPath() + "_" + trim.material().getPath() + ".png"));
        }
        return ETRenderingAPI.render(TRIMS, parameters, collector, (p, c) -> {
            if (!(p.sprite instanceof PalettedTextureManager.Handle handle)) return false;
            c.order(p.order.getAndIncrement()).submitModel(p.model, p.state, p.matrices, RenderType.entityCutoutNoCull(handle.textureLocation()),
                    p.lightCoords, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF, p.sprite, 0);
            return true;
        });
    }
}
