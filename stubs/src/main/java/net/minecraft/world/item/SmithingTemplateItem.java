// Stand-in for Minecraft's SmithingTemplateItem; the stand-in draws no slot icons or tooltips for it.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class SmithingTemplateItem extends Item {
    public SmithingTemplateItem(Component appliesTo, Component ingredients, Component baseSlotDescription,
                                Component additionsSlotDescription, List<Identifier> baseSlotEmptyIcons,
                                List<Identifier> additionalSlotEmptyIcons, Properties properties) {
        super(properties);
    }
}
