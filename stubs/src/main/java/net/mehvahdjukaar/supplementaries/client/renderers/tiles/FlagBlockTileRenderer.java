// Stand-in for Supplementaries' flag renderer: the cloth, then the pattern layers over it.
package net.mehvahdjukaar.supplementaries.client.renderers.tiles;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mehvahdjukaar.supplementaries.common.block.tiles.FlagBlockTile;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

public class FlagBlockTileRenderer implements BlockEntityRenderer<FlagBlockTile> {
    private final ModelPart cloth = new ModelPart();

    @Override
    public void render(FlagBlockTile flag, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        cloth.render(poseStack, buffer.getBuffer(RenderType.entitySolid(Sheets.BANNER_SHEET)), packedLight, packedOverlay);
        // Draws one fixed-tint layer over the cloth; Supplementaries draws each of the flag's
        // banner patterns.
        cloth.render(poseStack, buffer.getBuffer(RenderType.entityNoOutline(Sheets.BANNER_SHEET)), packedLight, packedOverlay, 0xFFB02E26);
    }
}
