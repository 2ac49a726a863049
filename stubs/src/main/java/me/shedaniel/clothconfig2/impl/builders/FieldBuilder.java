// Stand-in for Cloth Config's entry builders (slider, toggle, number field, string list, text):
// the settings the mod's screen chains, ending in the entry.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.gui.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class FieldBuilder<T> {
    private final Component fieldName;
    private final T value;
    private Consumer<T> saveConsumer;

    public FieldBuilder(Component fieldName, T value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    /**
     * These setters store nothing here, unlike Cloth Config, where they drive the reset button,
     * labels, validation, tooltips and restart notice.
     */
    public FieldBuilder<T> setDefaultValue(T defaultValue) { return this; }

    public FieldBuilder<T> setTextGetter(Function<T, Component> textGetter) { return this; }

    public FieldBuilder<T> setTooltip(Component... tooltip) { return this; }

    public FieldBuilder<T> setMin(T min) { return this; }

    public FieldBuilder<T> setMax(T max) { return this; }

    public FieldBuilder<T> requireRestart() { return this; }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> build() { return new AbstractConfigListEntry<>(fieldName, value, saveConsumer); }
}
