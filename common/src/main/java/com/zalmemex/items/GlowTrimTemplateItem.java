/*
 * A smithing template item whose tooltip and smithing-screen hints are all fixed: two blue
 * translatable lines describing what it applies to and what it takes, two slot descriptions, and
 * the placeholder icons for the base and addition slots. The constructor hands every one of these,
 * plus the caller's item properties, straight to SmithingTemplateItem, so this class holds no
 * state of its own.
 */
package com.zalmemex.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SmithingTemplateItem;

public class GlowTrimTemplateItem extends SmithingTemplateItem {

    private static final Component APPLIES_TO = Component.translatable("item.glow_up.glow_trim_template.applies_to").withStyle(ChatFormatting.BLUE);
    private static final Component INGREDIENTS = Component.translatable("item.glow_up.glow_trim_template.ingredients").withStyle(ChatFormatting.BLUE);
    private static final Component BASE_SLOT_DESCRIPTION = Component.translatable("item.glow_up.glow_trim_template.base_slot_description");
    private static final Component ADDITIONS_SLOT_DESCRIPTION = Component.translatable("item.glow_up.glow_trim_template.additions_slot_description");
    /**
     * Base-slot placeholders are the vanilla helmet, chestplate, leggings and boots sprites, which
     * the smithing screen cycles through in the empty slot.
     */
    private static final List<Identifier> EMPTY_BASE_SLOT_TEXTURES = List.of(
            Identifier.fromNamespaceAndPath("minecraft", "container/slot/helmet"),
            Identifier.fromNamespaceAndPath("minecraft", "container/slot/chestplate"),
            Identifier.fromNamespaceAndPath("minecraft", "container/slot/leggings"),
            Identifier.fromNamespaceAndPath("minecraft", "container/slot/boots")
    );
    /**
     * Addition-slot placeholders are the vanilla amethyst shard and ingot sprites.
     */
    private static final List<Identifier> EMPTY_ADDITIONS_SLOT_TEXTURES = List.of(
            Identifier.fromNamespaceAndPath("minecraft", "container/slot/amethyst_shard"),
            Identifier.fromNamespaceAndPath("minecraft", "container/slot/ingot")
    );

    public GlowTrimTemplateItem(Item.Properties properties) {
        super(
                APPLIES_TO,
                INGREDIENTS,
                BASE_SLOT_DESCRIPTION,
                ADDITIONS_SLOT_DESCRIPTION,
                EMPTY_BASE_SLOT_TEXTURES,
                EMPTY_ADDITIONS_SLOT_TEXTURES,
                properties
        );
    }
}
