// Stand-in for Minecraft's data component types: a named key for a value kept on an item stack.
package net.minecraft.core.component;

public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
