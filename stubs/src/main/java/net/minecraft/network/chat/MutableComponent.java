// Stand-in for Minecraft's MutableComponent: text (or a translation key) and its formatting.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final Set<ChatFormatting> formatting = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        formatting.addAll(Set.of(formats));
        return this;
    }

    public Set<ChatFormatting> getFormatting() { return formatting; }

    @Override
    public ComponentContents getContents() {
        return translatable ? new TranslatableContents(text) : new PlainTextContents(text);
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, translatable);
        copy.formatting.addAll(formatting);
        return copy;
    }

    /** The translation key or the literal text; the stand-in has no language files to resolve with. */
    @Override
    public String getString() { return text; }

    @Override
    public String toString() { return text + formatting; }
}
