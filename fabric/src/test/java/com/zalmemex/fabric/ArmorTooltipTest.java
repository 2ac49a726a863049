/*
 * Checks the tooltip of a trimmed piece of armor that carries glow flags. A trim flag inserts one
 * line between the item name and the trim line. When both flags are set, only the resonant line
 * appears. Turning off both config switches removes the inserted line. Each case builds a fresh
 * stack through lines(), which also checks the tint of the inserted line.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.util.NBTUtil;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArmorTooltipTest {

    @BeforeAll
    static void start() {
        FabricStart.start(null);
    }

    private static List<String> lines(Item item, String... flags) {
        ItemStack stack = new ItemStack(item);
        // Every stack gets the same trim, so the trim's upgrade line is the last expected line in
        // every case.
        stack.set(DataComponents.TRIM, new ArmorTrim(Identifier.withDefaultNamespace("quartz"), Identifier.withDefaultNamespace("coast")));
        // Each name is written as a glowing flag on the stack. With no names, the stack carries
        // only the trim.
        for (String flag : flags) NBTUtil.setGlowing(stack, flag, true);
        List<Component> lines = stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
        // The name and trim lines make two, so a third line means one was inserted, and it sits at
        // index 1. That line must carry aqua formatting. The cast assumes the line is a
        // MutableComponent.
        if (lines.size() > 2) assertTrue(((MutableComponent) lines.get(1)).getFormatting().contains(ChatFormatting.AQUA));
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void trimFlagsAddOneLineRightAfterTheName() {
        String name = "item.minecraft.iron_chestplate";
        String upgrade = "item.minecraft.smithing_template.upgrade";
        assertEquals(List.of(name, "tooltip.glow_up.bioluminescent", upgrade), lines(Items.IRON_CHESTPLATE, "GlowUp_GlowingTrim"));
        // The elytra gets the line as well, so the line is not limited to chestplates.
        assertEquals(List.of("item.minecraft.elytra", "tooltip.glow_up.bioluminescent", upgrade), lines(Items.ELYTRA, "GlowUp_GlowingTrim"));
        assertEquals(List.of(name, "tooltip.glow_up.resonant", upgrade), lines(Items.IRON_CHESTPLATE, "GlowUp_EchoTrim"));
        assertEquals(List.of(name, "tooltip.glow_up.resonant", upgrade), lines(Items.IRON_CHESTPLATE, "GlowUp_GlowingTrim", "GlowUp_EchoTrim"));
        assertEquals(List.of(name, upgrade), lines(Items.IRON_CHESTPLATE));

        // These switches are changed on the shared config and are not set back within this test.
        GlowUpConfig.get().enableGlowingArmorTrims = false;
        GlowUpConfig.get().enableEchoArmorTrims = false;
        assertEquals(List.of(name, upgrade), lines(Items.IRON_CHESTPLATE, "GlowUp_GlowingTrim", "GlowUp_EchoTrim"));
    }
}
