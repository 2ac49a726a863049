/*
 * On the client, adds a light-emitting overlay to the glowing sides of decorated pots. A HEAD
 * injection records which pot is rendering. A redirect around each renderSide call does the
 * vanilla draw, maps the model part to its side bit and checks the feature gate and the pot's
 * mask. It then looks up that side's sherd overlay in the glow_up namespace and draws it at full
 * brightness, plus an additive pass scaled by the glow strength. Texture lookups are cached per
 * item for both hits and misses, so the resource manager is asked once per item.
 */
package com.zalmemex.mixin;

import com.zalmemex.api.GlowingPotAccess;
import com.zalmemex.client.GlowRenderType;
import com.zalmemex.util.FeatureGates;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.DecoratedPotRenderer;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.PotDecorations;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DecoratedPotRenderer.class)
public abstract class DecoratedPotRendererMixin {

    @Shadow @Final private ModelPart frontSide;
    @Shadow @Final private ModelPart backSide;
    @Shadow @Final private ModelPart leftSide;
    @Shadow @Final private ModelPart rightSide;

    @Shadow private void renderSide(ModelPart modelPart, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, int packedOverlay, Material material) {}

    /**
     * Set at the start of every render call and read by the redirect, which depends on renderSide
     * being called within that same render of the same pot.
     */
    @Unique private DecoratedPotBlockEntity glowUp$currentPot;

    /**
     * Keyed by identity, since each registered Item is a single instance; it holds items whose
     * overlay texture was found.
     */
    @Unique private static final Map<Item, Identifier> GLOWUP_OVERLAY_CACHE = new IdentityHashMap<>();
    /**
     * Items with no sherd suffix or no overlay file, remembered so they are not looked up again
     * every frame.
     */
    @Unique private static final Set<Item> GLOWUP_OVERLAY_MISSING = Collections.newSetFromMap(new IdentityHashMap<>());

    @Inject(method = "render(Lnet/minecraft/world/level/block/entity/DecoratedPotBlockEntity;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;II)V", at = @At("HEAD"))
    private void glowUp$capturePot(DecoratedPotBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, CallbackInfo ci) {
        glowUp$currentPot = blockEntity;
    }

    @Redirect(
            method = "render(Lnet/minecraft/world/level/block/entity/DecoratedPotBlockEntity;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;II)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/blockentity/DecoratedPotRenderer;renderSide(Lnet/minecraft/client/model/geom/ModelPart;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;IILnet/minecraft/client/resources/model/Material;)V")
    )
    private void glowUp$redirectRenderSide(DecoratedPotRenderer instance, ModelPart modelPart, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, Material material) {
        // Map the model part to its bit in the glowing-sides mask.
        int sideBit = 0;
        // Compared by reference against the shadowed fields, so only these four parts get a bit.
        if (modelPart == frontSide) sideBit = 0b01;
        else if (modelPart == backSide) sideBit = 0b10;
        else if (modelPart == leftSide) sideBit = 0b100;
        else if (modelPart == rightSide) sideBit = 0b1000;

        // The vanilla side is drawn before any early return, so the normal texture always appears
        // and the glow only adds on top.
        renderSide(modelPart, poseStack, buffer, packedLight, packedOverlay, material);

        if (!FeatureGates.glowingDecoratedPots()) return;
        if (sideBit == 0) return;

        if (!(glowUp$currentPot instanceof GlowingPotAccess access) || !access.glowUp$isSideGlowing(sideBit)) return;

        Item decoration = getDecorationItemForSide(glowUp$currentPot, sideBit);
        // BRICK stands for a plain side with no sherd, which has no pattern to light.
        if (decoration == Items.BRICK) return;

        Identifier overlay = getOverlayTexture(decoration);
        if (overlay == null) return;

        // Full-bright overlay, then an optional additive glow pass.
        VertexConsumer overlayConsumer = buffer.getBuffer(RenderType.entityTranslucentEmissive(overlay));
        // 0xF000F0 is packed light at full block and sky level, so the overlay ignores the light
        // at the pot's position.
        modelPart.render(poseStack, overlayConsumer, 0xF000F0, packedOverlay);

        float strength = FeatureGates.glowStrength();
        // Zero strength keeps the full-bright overlay but skips the additive pass.
        if (strength <= 0.0F) return;

        VertexConsumer additive = buffer.getBuffer(GlowRenderType.additive(overlay));
        modelPart.render(poseStack, additive, 0xF000F0, packedOverlay, GlowRenderType.tint(strength));
    }

    @Unique
    private static Item getDecorationItemForSide(DecoratedPotBlockEntity pot, int sideBit) {
        PotDecorations decorations = pot.getDecorations();
        return switch (sideBit) {
            // An empty decoration slot gives BRICK, the same as the default case for an unknown
            // bit.
            case 0b01 -> decorations.front().orElse(Items.BRICK);
            case 0b10 -> decorations.back().orElse(Items.BRICK);
            case 0b100 -> decorations.left().orElse(Items.BRICK);
            case 0b1000 -> decorations.right().orElse(Items.BRICK);
            default -> Items.BRICK;
        };
    }

    @Unique
    private static Identifier getOverlayTexture(Item decorationItem) {
        if (decorationItem == null) return null;
        if (GLOWUP_OVERLAY_MISSING.contains(decorationItem)) return null;

        Identifier cached = GLOWUP_OVERLAY_CACHE.get(decorationItem);
        if (cached != null) return cached;

        Identifier itemId = BuiltInRegistries.ITEM.getKey(decorationItem);
        String path = itemId.getPath();
        // Example: an item path angler_pottery_sherd becomes
        // glow_up:textures/entity/decorated_pot/angler_pottery_pattern.png. The item's own
        // namespace is dropped, so sherds from any namespace look in glow_up.
        if (!path.endsWith("_pottery_sherd")) {
            GLOWUP_OVERLAY_MISSING.add(decorationItem);
            return null;
        }

        String pattern = path.replace("_pottery_sherd", "_pottery_pattern");
        Identifier overlay = Identifier.fromNamespaceAndPath(
                "glow_up",
                "textures/entity/decorated_pot/" + pattern + ".png"
        );

        // The cache entry is written only when the file exists; otherwise the item goes into the
        // missing set and every later call returns null right away.
        if (Minecraft.getInstance().getResourceManager().getResource(overlay).isPresent()) {
            GLOWUP_OVERLAY_CACHE.put(decorationItem, overlay);
            return overlay;
        }
        GLOWUP_OVERLAY_MISSING.add(decorationItem);
        return null;
    }
}
