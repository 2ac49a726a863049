// Stand-in for Minecraft's ModelPart: rendering it sends one quad, four vertices carrying the
// colour and packed light given, to the consumer.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class ModelPart {
    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        render(poseStack, consumer, packedLight, packedOverlay, 0xFFFFFFFF);
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, int color) {
        for (int i = 0; i < 4; i++) {
            consumer.addVertex(i & 1, i >> 1, 0)
                    .setColor((color >> 16) & 255, (color >> 8) & 255, color & 255, color >>> 24)
                    .setUv(i & 1, i >> 1)
                    .setUv1(packedOverlay & 0xFFFF, packedOverlay >>> 16)
                    .setUv2(packedLight & 0xFFFF, packedLight >>> 16)
                    .setNormal(0, 0, 1);
        }
    }
}
