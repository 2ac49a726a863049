// Stand-in for Minecraft's PotDecorations: the item on each side of a decorated pot (brick when empty).
package net.minecraft.world.level.block.entity;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public record PotDecorations(Optional<Item> back, Optional<Item> left, Optional<Item> right, Optional<Item> front) {
    public static final PotDecorations EMPTY = new PotDecorations(Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty());

    /**
     * Writes a compound keyed by side, where Minecraft stores the sherds as a list of up to four
     * item ids.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        back.ifPresent(item -> tag.putString("back", BuiltInRegistries.ITEM.getKey(item).toString()));
        left.ifPresent(item -> tag.putString("left", BuiltInRegistries.ITEM.getKey(item).toString()));
        right.ifPresent(item -> tag.putString("right", BuiltInRegistries.ITEM.getKey(item).toString()));
        front.ifPresent(item -> tag.putString("front", BuiltInRegistries.ITEM.getKey(item).toString()));
        return tag;
    }

    public static PotDecorations load(CompoundTag tag) {
        return new PotDecorations(item(tag, "back"), item(tag, "left"), item(tag, "right"), item(tag, "front"));
    }

    private static Optional<Item> item(CompoundTag tag, String side) {
        return tag.contains(side) ? Optional.ofNullable(BuiltInRegistries.ITEM.getValue(Identifier.parse(tag.getString(side)))) : Optional.empty();
    }
}
