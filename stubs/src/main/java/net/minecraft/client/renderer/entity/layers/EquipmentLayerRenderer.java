// Stand-in for Minecraft's equipment layer renderer: an armor piece, then its trim over it.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

/**
 * Draws any stack with the iron texture, then the whole trim sheet if trimmed; the game picks both
 * per stack.
 */
public class EquipmentLayerRenderer {
    public static final Identifier ARMOR_TRIMS_SHEET = Identifier.withDefaultNamespace("textures/atlas/armor_trims.png");
    private final ModelPart model = new ModelPart();

    public void renderLayers(ItemStack stack, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        model.render(poseStack, buffer.getBuffer(RenderType.entityCutoutNoCull(Identifier.withDefaultNamespace("textures/entity/equipment/iron.png"))), packedLight, 0);
        ArmorTrim trim = stack.get(DataComponents.TRIM);
        if (trim != null) renderTrim(stack, poseStack, buffer, packedLight, model, ARMOR_TRIMS_SHEET);
    }

    private void renderTrim(ItemStack stack, PoseStack poseStack, MultiBufferSource buffer, int packedLight, ModelPart part, Identifier trimTexture) {
        part.render(poseStack, buffer.getBuffer(RenderType.entityCutoutNoCull(trimTexture)), packedLight, 0);
    }
}
