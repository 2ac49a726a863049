// Stand-in for Minecraft's BlockState: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public final class BlockState {
    private final Block block;
    private final Map<String, Comparable<?>> values;

    public BlockState(Block block, Map<String, Comparable<?>> values) {
        this.block = block;
        this.values = new TreeMap<>(values);
    }

    public Block getBlock() { return block; }

    public boolean is(Block other) { return block == other; }

    public boolean isAir() { return block.isAir(); }

    public boolean hasProperty(Property<?> property) { return block.getStateDefinition().getProperties().contains(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!hasProperty(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) values.get(property.getName());
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!hasProperty(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value);
        // Builds a new state on each call, so states must be compared with equals; Minecraft hands
        // back a shared, precomputed state, so == works there.
        Map<String, Comparable<?>> copy = new TreeMap<>(values);
        copy.put(property.getName(), value);
        return new BlockState(block, copy);
    }

    public int getLightEmission() { return block.properties().lightEmission.applyAsInt(this); }

    public boolean canBeReplaced() { return block.properties().replaceable || isAir(); }

    /** Solid enough to hold a torch or paste: any block with collision that isn't air. */
    public boolean isSolid() { return block.properties().hasCollision && !isAir(); }

    public boolean canSurvive(LevelReader level, BlockPos pos) { return block.canSurvive(this, level, pos); }

    public FluidState getFluidState() { return block.getFluidState(this); }

    @Override
    public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }

    @Override
    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
