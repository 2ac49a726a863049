// Stand-in for Minecraft's chat components: a translation key or literal text, with formatting.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    ComponentContents getContents();

    MutableComponent copy();

    static MutableComponent translatable(String key) { return new MutableComponent(key, true); }

    static MutableComponent literal(String text) { return new MutableComponent(text, false); }
}
