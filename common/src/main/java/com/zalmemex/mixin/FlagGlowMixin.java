package com.zalmemex.mixin;

import com.zalmemex.api.GlowingBannerAccess;
import com.zalmemex.client.FlagGlow;
import com.zalmemex.util.FeatureGates;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes a glowing Supplementaries flag glow: after the flag has been rendered normally, it is rendered
 * a second time at full brightness through a {@link FlagGlow} buffer.
 *
 * <p>
 * {@code require = 0} lets the injection fall away when the target method is missing.
 */
@Mixin(targets = "net.mehvahdjukaar.supplementaries.client.renderers.tiles.FlagBlockTileRenderer")
public abstract class FlagGlowMixin {
    /**
     * At TAIL the flag has already been rendered normally, so the second pass adds to it.
     */
    @Inject(method = "render(Lnet/minecraft/world/level/block/entity/BlockEntity;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;II)V", at = @At("TAIL"), require = 0)
    private void glowUp$brightenGlowingFlag(BlockEntity blockEntity, float partialTick, PoseStack poseStack,
                                            MultiBufferSource buffer, int packedLight, int packedOverlay, CallbackInfo ci) {
        // The glow pass itself renders through a FlagGlow; don't start another one from it. Also skip when glowing banners are off.
        if (buffer instanceof FlagGlow || !FeatureGates.glowingBanners()) {
            return;
        }

        if (blockEntity instanceof GlowingBannerAccess flag && FlagGlow.glows(flag)) {
            // Null when the strength is not positive or the buffer cannot be flushed; then no glow
            // pass runs.
            FlagGlow glow = FlagGlow.over(buffer, FeatureGates.glowStrength());

            if (glow != null) {
                // The cast goes through Object because the mixin class is not statically a
                // renderer; at runtime this is the flag renderer.
                BlockEntityRenderer<BlockEntity> self = (BlockEntityRenderer<BlockEntity>) (Object) this;
                // 0xF000F0 is the packed light value for full block and sky light, so the cloth is
                // drawn fully lit.
                self.render(blockEntity, partialTick, poseStack, glow, 0xF000F0, packedOverlay);
            }
        }
    }

}
