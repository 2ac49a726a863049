// Stand-in for NeoForge's data attachment type: a default value and, when serializable, the
// codec it is saved with.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.network.codec.StreamCodec;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final MapCodec<T> codec;

    private AttachmentType(Supplier<T> defaultValue, MapCodec<T> codec) {
        this.defaultValue = defaultValue;
        this.codec = codec;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    T defaultValue() { return defaultValue.get(); }

    MapCodec<T> codec() { return codec; }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private MapCodec<T> codec;

        private Builder(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> serialize(MapCodec<T> codec) {
            this.codec = codec;
            return this;
        }

        /** Death does not happen in the stand-in, so there is nothing to copy. */
        public Builder<T> copyOnDeath() { return this; }

        /** Nothing is sent to clients in the stand-in. */
        public Builder<T> sync(StreamCodec<?, T> codec) { return this; }

        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, codec); }
    }
}
