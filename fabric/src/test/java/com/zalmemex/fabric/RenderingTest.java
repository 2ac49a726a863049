/*
 * Checks that the client render paths add glow passes. Banners and shields redraw glowing layers
 * as "glow_up_additive" at full light, a lit pot sherd side gets an emissive overlay plus an
 * additive pass, and a Supplementaries flag redraws its cloth as "glow_up_brighten". Glow-inked
 * sheep wool draws at full light, and armor and Elytra Trims trims take a steady or pulsing light.
 * Each helper renders into a fresh BufferSource, and the tests filter the recorded vertices by
 * render type name. Config is shared static state, and defaults puts four of its fields back after
 * each test.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zalmemex.api.GlowInkSheepAccess;
import com.zalmemex.api.GlowingPotAccess;
import com.zalmemex.client.GlowRenderType;
import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.util.NBTUtil;
import com.zalmemex.util.ShieldGlowUtil;

import dev.kikugie.elytratrims.render.ElytraTrimsRenderer;

import java.util.List;
import java.util.Optional;

import net.mehvahdjukaar.supplementaries.client.renderers.tiles.FlagBlockTileRenderer;
import net.mehvahdjukaar.supplementaries.common.block.tiles.FlagBlockTile;
import net.mehvahdjukaar.supplementaries.reg.ModRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BannerRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.DecoratedPotRenderer;
import net.minecraft.client.renderer.entity.SheepRenderer;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.BannerPatternLayers;
import net.minecraft.world.level.block.entity.BannerPatterns;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.PotDecorations;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RenderingTest {
    /**
     * Packed light keeps block light at bits 4 and up and sky light at bit 20 and up, so
     * 0x00500050 is 5 and 5. FULL, 0xF000F0, is 15 and 15, which is 15728880.
     */
    private static final int LIGHT = 0x00500050;
    private static final int FULL = 0xF000F0;
    private final PoseStack pose = new PoseStack();

    @BeforeAll
    static void start() {
        // Set before startup so that elytratrims is listed as a loaded mod when FabricStart runs,
        // which the Elytra Trims part of the trim test needs.
        System.setProperty("fabric.loadedMods", "elytratrims");
        FabricStart.start(null);
    }

    @AfterEach
    void defaults() {
        GlowUpConfig.get().enableGlowingBanners = true;
        GlowUpConfig.get().enableGlowingArmorTrims = true;
        GlowUpConfig.get().enableEchoArmorTrims = true;
        GlowUpConfig.get().glowStrength = 0.5;
    }

    private static List<MultiBufferSource.BufferSource.Vertex> drawnAs(MultiBufferSource.BufferSource buffers, String typeName) {
        // Render types are matched by name, so a type with the same name but a different texture
        // is still counted.
        return buffers.drawn().stream().filter(v -> v.renderType.name().equals(typeName)).toList();
    }

    private static BannerBlockEntity banner(int mask) {
        BannerBlockEntity banner = new BannerBlockEntity(BlockPos.ZERO, Blocks.WHITE_BANNER.defaultBlockState());
        CompoundTag tag = new CompoundTag();
        // The mask is loaded from a tag before the patterns are set; bit 0 is the base and bit 1
        // is pattern 0.
        tag.putInt("GlowUpGlowMask", mask);
        banner.loadWithComponents(tag, HolderLookup.Provider.EMPTY);
        banner.setPatterns(BannerPatternLayers.EMPTY.add(BannerPatterns.CREEPER.key().identifier(), net.minecraft.world.item.DyeColor.RED));
        return banner;
    }

    private int additiveVertices(BannerBlockEntity banner) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        new BannerRenderer().render(banner, 0, pose, buffers, LIGHT, 0);
        List<MultiBufferSource.BufferSource.Vertex> glow = drawnAs(buffers, "glow_up_additive");
        // Every additive vertex must ignore the passed LIGHT and use FULL.
        glow.forEach(v -> assertEquals(FULL, v.light));
        // Each layer quad has 4 vertices, so the count divided by 4 is the number of glowing
        // layers.
        return glow.size();
    }

    @Test
    void bannerAndShieldGlowingLayersAreDrawnAgainAdditively() {
        // 0b10 lights only pattern 0, giving 4 vertices; 0b11 also lights the base, giving 8.
        assertEquals(4, additiveVertices(banner(0b10)), "pattern 0 glows: one more quad");
        assertEquals(8, additiveVertices(banner(0b11)), "base and pattern 0");
        assertEquals(0, additiveVertices(banner(0)));
        GlowUpConfig.get().enableGlowingBanners = false;
        // With the gate off, even a fully lit mask draws no additive pass.
        assertEquals(0, additiveVertices(banner(0b11)));
        GlowUpConfig.get().enableGlowingBanners = true;

        ItemStack shield = new ItemStack(Items.SHIELD);
        shield.set(DataComponents.BANNER_PATTERNS, BannerPatternLayers.EMPTY.add(BannerPatterns.FLOWER.key().identifier(), net.minecraft.world.item.DyeColor.BLUE));
        // A shield holds its mask on the item stack and lights pattern 0, like the banner case.
        ShieldGlowUtil.setGlowMask(shield, 0b10);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        new net.minecraft.client.renderer.special.ShieldSpecialRenderer().render(shield, pose, buffers, LIGHT, 0);
        assertEquals(4, drawnAs(buffers, "glow_up_additive").size());
        // The shield's glow uses the shield sheet, not the banner sheet.
        assertTrue(drawnAs(buffers, "glow_up_additive").stream().allMatch(v -> v.renderType.texture().equals(Sheets.SHIELD_SHEET)));
        // Drawing a plain banner right after the shield shows that the shield's mask is not left
        // over for the next render.
        assertEquals(0, additiveVertices(banner(0)), "the shield's mask is gone once it is drawn");
    }

    private MultiBufferSource.BufferSource drawPot(int glowingSides) {
        DecoratedPotBlockEntity pot = new DecoratedPotBlockEntity(BlockPos.ZERO, Blocks.DECORATED_POT.defaultBlockState());
        ItemStack item = new ItemStack(Items.DECORATED_POT);
        item.set(DataComponents.POT_DECORATIONS, new PotDecorations(Optional.empty(), Optional.empty(), Optional.empty(), Optional.of(Items.ANGLER_POTTERY_SHERD)));
        // Copies the decorations from the item into the pot, so only the fourth slot, the front,
        // has a sherd.
        pot.applyImplicitComponents(item);
        ((GlowingPotAccess) pot).glowUp$setGlowingPotSides(glowingSides);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        new DecoratedPotRenderer().render(pot, 0, pose, buffers, LIGHT, 0);
        return buffers;
    }

    @Test
    void glowingSherdSideGetsItsOverlayAndAnAdditivePass() {
        // 0b1 lights the sherd side.
        MultiBufferSource.BufferSource buffers = drawPot(0b1);
        List<MultiBufferSource.BufferSource.Vertex> overlay = drawnAs(buffers, "entity_translucent_emissive");
        assertEquals(4, overlay.size());
        // The overlay texture is the sherd's pattern path under the glow_up namespace.
        assertEquals(Identifier.fromNamespaceAndPath("glow_up", "textures/entity/decorated_pot/angler_pottery_pattern.png"), overlay.get(0).renderType.texture());
        assertTrue(overlay.stream().allMatch(v -> v.light == FULL));
        List<MultiBufferSource.BufferSource.Vertex> additive = drawnAs(buffers, "glow_up_additive");
        assertEquals(4, additive.size());
        // The additive pass is tinted from glowStrength, 0.5 by default.
        assertEquals(GlowRenderType.tint(0.5F), additive.get(0).color);

        // A strength of 0 drops the additive pass but keeps the emissive overlay.
        GlowUpConfig.get().glowStrength = 0;
        buffers = drawPot(0b1);
        assertEquals(4, drawnAs(buffers, "entity_translucent_emissive").size());
        assertEquals(0, drawnAs(buffers, "glow_up_additive").size());

        // 0b10 is a brick side, which has no overlay, so it draws exactly as much as an unlit pot.
        assertEquals(drawPot(0).drawn().size(), drawPot(0b10).drawn().size(), "a glowing brick side draws as vanilla");
        // An unlit pot draws 5 quads, 20 vertices.
        assertEquals(5 * 4, drawPot(0).drawn().size());
    }

    private MultiBufferSource.BufferSource drawFlag(int mask) {
        FlagBlockTile flag = new FlagBlockTile(BlockPos.ZERO, ModRegistry.FLAG_WHITE.defaultBlockState());
        CompoundTag tag = new CompoundTag();
        tag.putInt("GlowUpGlowMask", mask);
        flag.loadWithComponents(tag, HolderLookup.Provider.EMPTY);
        BlockEntityRenderer<FlagBlockTile> renderer = new FlagBlockTileRenderer();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.render(flag, 0, pose, buffers, LIGHT, 0);
        return buffers;
    }

    @Test
    void glowingFlagIsDrawnAgainBrightened() {
        // Mask 1 lights the flag.
        List<MultiBufferSource.BufferSource.Vertex> bright = drawnAs(drawFlag(1), "glow_up_brighten");
        assertEquals(4, bright.size(), "the cloth once more; the pattern layers are dropped from that pass");
        // The brighten pass uses opaque mid grey, 0xFF808080, at full light.
        assertTrue(bright.stream().allMatch(v -> v.light == FULL && v.color == 0xFF808080));
        // The brighten type is built over the banner sheet.
        assertEquals(GlowRenderType.brighten(Sheets.BANNER_SHEET), bright.get(0).renderType);
        assertEquals(0, drawnAs(drawFlag(0), "glow_up_brighten").size());
        GlowUpConfig.get().glowStrength = 0;
        // Strength 0 turns the flag's brighten pass off as well.
        assertEquals(0, drawnAs(drawFlag(1), "glow_up_brighten").size());
    }

    @Test
    void inkedWoolIsDrawnAtFullLight() {
        Sheep sheep = new Sheep(new Level(true));
        MultiBufferSource.BufferSource plain = new MultiBufferSource.BufferSource();
        new SheepRenderer().render(sheep, pose, plain, LIGHT);
        // A sheep without ink keeps the light it was given.
        assertEquals(LIGHT, plain.drawn().get(0).light);
        ((GlowInkSheepAccess) sheep).glowUp$setGlowInked(true);
        MultiBufferSource.BufferSource inked = new MultiBufferSource.BufferSource();
        new SheepRenderer().render(sheep, pose, inked, LIGHT);
        assertTrue(inked.drawn().stream().allMatch(v -> v.light == FULL));
    }

    private static ItemStack trimmed(net.minecraft.world.item.Item item, String flag) {
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.TRIM, new ArmorTrim(Identifier.withDefaultNamespace("quartz"), Identifier.withDefaultNamespace("coast")));
        // A null flag leaves the stack with only its trim, as a plain trim.
        if (flag != null) NBTUtil.setGlowing(stack, flag, true);
        return stack;
    }

    /** The light the armor trim was drawn with, and how many additive glow vertices followed. */
    private int[] drawTrim(String flag) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        new EquipmentLayerRenderer().renderLayers(trimmed(Items.IRON_CHESTPLATE, flag), pose, buffers, LIGHT);
        // Finds the trim quad by the trim sheet and the cutout type; orElseThrow fails the test if
        // no trim was drawn.
        int light = buffers.drawn().stream().filter(v -> v.renderType.texture().equals(EquipmentLayerRenderer.ARMOR_TRIMS_SHEET)
                && v.renderType.name().equals("entity_cutout_no_cull")).findFirst().orElseThrow().light;
        return new int[] {light, drawnAs(buffers, "glow_up_additive").size()};
    }

    @Test
    void trimsTakeTheirLightAndGlowDirectlyAndThroughElytraTrims() {
        // A glowing trim draws at 15728880, which is FULL.
        assertEquals(15728880, drawTrim("GlowUp_GlowingTrim")[0]);
        assertEquals(4, drawTrim("GlowUp_GlowingTrim")[1]);
        ClientLevel level = new ClientLevel();
        // The echo pulse reads game time from the client level, so it is set here before drawing.
        Minecraft.getInstance().level = level;
        level.setGameTime(0);
        int atZero = drawTrim("GlowUp_EchoTrim")[0];
        // At game time 0 the echo trim has light 9 for both block and sky.
        assertEquals(9 << 4 | 9 << 20, atZero);
        level.setGameTime(22);
        int atPeak = drawTrim("GlowUp_EchoTrim")[0];
        // At game time 22 the echo trim has light 14 for both.
        assertEquals(14 << 4 | 14 << 20, atPeak);
        GlowUpConfig.get().echoTrimPulseFrequency = 0.5;
        assertNotEquals(atPeak, drawTrim("GlowUp_EchoTrim")[0], "the pulse follows the configured frequency");
        // Restored by hand, since defaults does not reset this field.
        GlowUpConfig.get().echoTrimPulseFrequency = 0.07;
        // A trim without a flag keeps LIGHT and has no additive pass.
        assertEquals(LIGHT, drawTrim(null)[0]);
        assertEquals(0, drawTrim(null)[1]);
        GlowUpConfig.get().enableGlowingArmorTrims = false;
        // With the gate off, a flagged trim draws as a plain one.
        assertEquals(LIGHT, drawTrim("GlowUp_GlowingTrim")[0]);
        assertEquals(0, drawTrim("GlowUp_GlowingTrim")[1]);
        GlowUpConfig.get().enableGlowingArmorTrims = true;

        SubmitNodeCollector collector = new SubmitNodeCollector();
        // renderTrims returns whether it drew a trim; here it submits the trim at full light, then
        // the additive glow.
        assertTrue(ElytraTrimsRenderer.renderTrims(trimmed(Items.ELYTRA, "GlowUp_GlowingTrim"), pose, collector, LIGHT));
        assertEquals(2, collector.submitted.size());
        assertEquals(15728880, collector.submitted.get(0).light());
        assertEquals("glow_up_additive", collector.submitted.get(1).renderType().name());
        assertEquals(GlowRenderType.tint(0.5F), collector.submitted.get(1).color());
        // Order 1 puts the glow after the trim, which is submitted first.
        assertEquals(1, collector.submitted.get(1).order());

        SubmitNodeCollector untrimmed = new SubmitNodeCollector();
        ItemStack bare = new ItemStack(Items.ELYTRA);
        NBTUtil.setGlowing(bare, "GlowUp_GlowingTrim", true);
        // Without a TRIM component nothing is drawn, so the glow flag alone submits nothing.
        assertFalse(ElytraTrimsRenderer.renderTrims(bare, pose, untrimmed, LIGHT));
        assertTrue(untrimmed.submitted.isEmpty(), "no glow without a drawn trim");
        SubmitNodeCollector plain = new SubmitNodeCollector();
        ElytraTrimsRenderer.renderTrims(trimmed(Items.ELYTRA, null), pose, plain, LIGHT);
        assertEquals(List.of(LIGHT), plain.submitted.stream().map(SubmitNodeCollector.Submission::light).toList());
        // A plain elytra trim uses the coast_quartz texture under the elytratrims namespace.
        assertEquals(RenderType.entityCutoutNoCull(Identifier.fromNamespaceAndPath("elytratrims", "textures/trims/coast_quartz.png")), plain.submitted.get(0).renderType());
    }
}
