// Stand-in for a Cloth Config entry: a named value the player edits, saved through its consumer.
package me.shedaniel.clothconfig2.gui;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class AbstractConfigListEntry<T> {
    private final Component fieldName;
    private T value;
    private final Consumer<T> saveConsumer;

    public AbstractConfigListEntry(Component fieldName, T value, Consumer<T> saveConsumer) {
        this.fieldName = fieldName;
        this.value = value;
        this.saveConsumer = saveConsumer;
    }

    public Component getFieldName() { return fieldName; }

    public T getValue() { return value; }

    /** What the player's edit of the widget does. */
    public void setValue(T value) { this.value = value; }

    public void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }
}
