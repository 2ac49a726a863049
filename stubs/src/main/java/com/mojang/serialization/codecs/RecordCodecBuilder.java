// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder: fields with getters, grouped and applied
// to a constructor, make the MapCodec of a record-like object.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).field;
    }

    public static final class Instance<O> {
        /**
         * This stub has only a three-field group; DataFixerUpper's Instance has overloads for one
         * to sixteen fields, and its codecs return DataResult rather than plain values.
         */
        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new P3<>(f1, f2, f3);
        }
    }

    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }

    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> constructor) {
            MapCodec<O> codec = new MapCodec<>() {
                @Override
                public O decode(JsonObject json) {
                    return constructor.apply(f1.field.decode(json), f2.field.decode(json), f3.field.decode(json));
                }

                @Override
                public void encode(O value, JsonObject json) {
                    f1.field.encode(f1.getter.apply(value), json);
                    f2.field.encode(f2.getter.apply(value), json);
                    f3.field.encode(f3.getter.apply(value), json);
                }
            };
            return new RecordCodecBuilder<>(codec, Function.identity());
        }
    }
}
