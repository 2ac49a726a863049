// Stand-in for Minecraft's ItemStack: an item, a count and its data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item == null ? Items.AIR : item;
        this.count = count;
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public boolean is(Item other) { return getItem() == other; }

    public boolean isEmpty() { return this == EMPTY || item == Items.AIR || count <= 0; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void shrink(int amount) { count -= amount; }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    public <T> T set(DataComponentType<T> type, T value) {
        @SuppressWarnings("unchecked") T old = (T) (value == null ? components.remove(type) : components.put(type, value));
        return old;
    }

    public <T> T remove(DataComponentType<T> type) { return set(type, null); }

    public <T> T update(DataComponentType<T> type, T defaultValue, UnaryOperator<T> updater) {
        T current = get(type);
        return set(type, updater.apply(current == null ? defaultValue : current));
    }

    /** The name line, then a line per banner pattern layer, then the trim upgrade line. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        // The context, player and flag are ignored; the game adds more lines for an advanced flag,
        // such as the item id.
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable(getItem().getDescriptionId()));
        BannerPatternLayers patterns = get(DataComponents.BANNER_PATTERNS);
        if (patterns != null) {
            for (BannerPatternLayers.Layer layer : patterns.layers()) {
                lines.add(Component.translatable("block.minecraft.banner." + layer.pattern().getPath() + "." + layer.color().getName()).withStyle(ChatFormatting.GRAY));
            }
        }
        // Only the heading is added; the game's trim tooltip follows it with pattern and material
        // lines.
        if (has(DataComponents.TRIM)) lines.add(Component.translatable("item.minecraft.smithing_template.upgrade").withStyle(ChatFormatting.GRAY));
        return lines;
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack copyWithCount(int newCount) {
        ItemStack copy = copy();
        if (!copy.isEmpty()) copy.count = newCount;
        return copy;
    }

    @Override
    public String toString() { return getCount() + " " + getItem() + (components.isEmpty() ? "" : " " + components); }
}
