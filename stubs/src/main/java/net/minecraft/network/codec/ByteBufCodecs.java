// Stand-in for Minecraft's basic network codecs.
package net.minecraft.network.codec;

public final class ByteBufCodecs {
    public static final StreamCodec<Object, Boolean> BOOL = new StreamCodec<>() {};

    private ByteBufCodecs() {}
}
