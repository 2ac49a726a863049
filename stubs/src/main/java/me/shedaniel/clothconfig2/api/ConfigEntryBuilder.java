// Stand-in for Cloth Config's entry builder factory.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public FieldBuilder<Void> startTextDescription(Component text) { return new FieldBuilder<>(text, null); }

    /**
     * Here min and max are ignored, while Cloth Config's slider keeps its value within them.
     */
    public FieldBuilder<Integer> startIntSlider(Component name, int value, int min, int max) { return new FieldBuilder<>(name, value); }

    public FieldBuilder<Integer> startIntField(Component name, int value) { return new FieldBuilder<>(name, value); }

    public FieldBuilder<Double> startDoubleField(Component name, double value) { return new FieldBuilder<>(name, value); }

    public FieldBuilder<Boolean> startBooleanToggle(Component name, boolean value) { return new FieldBuilder<>(name, value); }

    public FieldBuilder<List<String>> startStrList(Component name, List<String> value) { return new FieldBuilder<>(name, value); }
}
