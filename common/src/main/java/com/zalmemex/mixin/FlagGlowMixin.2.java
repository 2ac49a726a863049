/*
 * Adds a second render pass for flag block entities. After the flag renderer finishes, a glowing
 * flag is drawn again through a `FlagGlow` wrapper of the caller's buffer, using
 * `FeatureGates.glowStrength()` and a fixed light value in place of packedLight. The mixin is
 * applied to the renderer itself, so this is cast to `BlockEntityRenderer` to call its own render
 * method.
 */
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
 * Re-renders a glowing flag full-bright over Supplementaries' own flag renderer,
 * through a {@link FlagGlow} buffer. The re-render pass itself is skipped so it
 * does not recurse.
 */
@Mixin(targets = "net.mehvahdjukaar.supplementaries.client.renderers.tiles.FlagBlockTileRenderer")
public abstract class FlagGlowMixin {

    @Inject(
            method = "render(Lnet/minecraft/world/level/block/entity/BlockEntity;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;II)V",
            at = @At("TAIL"), require = 0)
    private void glowUp$brightenGlowingFlag(BlockEntity blockEntity, float partialTick, PoseStack poseStack,
                                            MultiBufferSource buffer, int packedLight, int packedOverlay,
                                            CallbackInfo ci) {
        // The nested render call re-enters this TAIL injection with the `FlagGlow` as buffer, and
        // this check stops it there; without it each pass would start another.
        if (buffer instanceof FlagGlow || !FeatureGates.glowingBanners()) return;
        if (!(blockEntity instanceof GlowingBannerAccess access) || !FlagGlow.glows(access)) return;

        FlagGlow glow = FlagGlow.over(buffer, FeatureGates.glowStrength());
        // `FlagGlow.over` can return null, in which case only the normal pass is drawn.
        if (glow == null) return;
        ((BlockEntityRenderer<BlockEntity>) (Object) this)
                .render(blockEntity, partialTick, poseStack, glow, 0xF000F0, packedOverlay);
    }
}
