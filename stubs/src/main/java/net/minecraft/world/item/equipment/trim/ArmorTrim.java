// Stand-in for Minecraft's ArmorTrim component: a trim material and pattern on a piece of armor.
package net.minecraft.world.item.equipment.trim;

import net.minecraft.resources.Identifier;

public record ArmorTrim(Identifier material, Identifier pattern) {
}
