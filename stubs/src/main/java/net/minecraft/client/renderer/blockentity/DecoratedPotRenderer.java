// Stand-in for Minecraft's decorated pot renderer: the neck and base, then each side with the
// pattern of its sherd (or the plain side for brick).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Optional;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.PotDecorations;

public class DecoratedPotRenderer implements BlockEntityRenderer<DecoratedPotBlockEntity> {
    private static final Identifier SHEET = Identifier.withDefaultNamespace("textures/atlas/decorated_pot.png");
    private final ModelPart neck = new ModelPart();
    private final ModelPart frontSide = new ModelPart();
    private final ModelPart backSide = new ModelPart();
    private final ModelPart leftSide = new ModelPart();
    private final ModelPart rightSide = new ModelPart();

    @Override
    public void render(DecoratedPotBlockEntity pot, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Here one part stands for the neck, top and bottom, with no facing turn or wobble, unlike
        // the game's renderer.
        neck.render(poseStack, buffer.getBuffer(RenderType.entitySolid(SHEET)), packedLight, packedOverlay);
        PotDecorations decorations = pot.getDecorations();
        renderSide(frontSide, poseStack, buffer, packedLight, packedOverlay, material(decorations.front()));
        renderSide(backSide, poseStack, buffer, packedLight, packedOverlay, material(decorations.back()));
        renderSide(leftSide, poseStack, buffer, packedLight, packedOverlay, material(decorations.left()));
        renderSide(rightSide, poseStack, buffer, packedLight, packedOverlay, material(decorations.right()));
    }

    private static Material material(Optional<Item> sherd) {
        String pattern = sherd.map(item -> BuiltInRegistries.ITEM.getKey(item).getPath().replace("_pottery_sherd", "_pottery_pattern")).orElse("decorated_pot_side");
        return new Material(SHEET, Identifier.withDefaultNamespace("entity/decorated_pot/" + pattern));
    }

    private void renderSide(ModelPart modelPart, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, Material material) {
        modelPart.render(poseStack, material.buffer(buffer, RenderType::entitySolid), packedLight, packedOverlay);
    }
}
