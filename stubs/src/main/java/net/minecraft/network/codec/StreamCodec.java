// Stand-in for Minecraft's network codecs; nothing is sent over a network here, so it only names the type.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
}
