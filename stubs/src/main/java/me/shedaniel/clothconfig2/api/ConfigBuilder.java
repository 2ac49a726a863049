// Stand-in for Cloth Config's ConfigBuilder: categories of entries, built into a screen whose
// save runs every entry's save consumer, then the saving runnable.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private final List<ConfigCategory> categories = new ArrayList<>();
    private Screen parent;
    private Component title = Component.literal("");
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }

    public ConfigCategory getOrCreateCategory(Component name) {
        for (ConfigCategory category : categories) {
            if (category.getCategoryKey().getString().equals(name.getString())) return category;
        }
        ConfigCategory category = new ConfigCategory(name);
        categories.add(category);
        return category;
    }

    public Screen build() { return new ClothConfigScreen(title, parent, List.copyOf(categories), savingRunnable); }

    public static final class ClothConfigScreen extends Screen {
        private final Screen parent;
        private final List<ConfigCategory> categories;
        private final Runnable savingRunnable;

        private ClothConfigScreen(Component title, Screen parent, List<ConfigCategory> categories, Runnable savingRunnable) {
            super(title);
            this.parent = parent;
            this.categories = categories;
            this.savingRunnable = savingRunnable;
        }

        public List<ConfigCategory> getCategories() { return categories; }

        /** The Save button: every entry's value goes to its consumer, then the saving runnable runs. */
        public void saveAll() {
            categories.forEach(category -> category.getEntries().forEach(entry -> entry.save()));
            savingRunnable.run();
        }

        /**
         * Closing here goes straight back to the parent, while Cloth Config's own screen first
         * asks whether to discard unsaved edits.
         */
        @Override
        public void onClose() { minecraft.setScreen(parent); }
    }
}
