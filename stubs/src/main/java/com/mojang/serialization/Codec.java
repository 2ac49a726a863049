// Stand-in for Mojang's DataFixerUpper Codec, over Gson's JSON tree: decode and encode one value.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Boolean> BOOL = of(JsonElement::getAsBoolean, JsonPrimitive::new);
    Codec<String> STRING = of(JsonElement::getAsString, JsonPrimitive::new);

    A decode(JsonElement json);

    JsonElement encode(A value);

    static <A> Codec<A> of(Function<JsonElement, A> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            @Override public A decode(JsonElement json) { return decoder.apply(json); }
            @Override public JsonElement encode(A value) { return encoder.apply(value); }
        };
    }

    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return of(json -> to.apply(decode(json)), value -> encode(from.apply(value)));
    }

    /** This codec as one named field of a JSON object. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public A decode(com.google.gson.JsonObject json) {
                // A missing key throws here; DataFixerUpper's field codec instead reports it as an
                // error DataResult.
                if (!json.has(name)) throw new IllegalArgumentException("No key " + name + " in " + json);
                return self.decode(json.get(name));
            }

            @Override
            public void encode(A value, com.google.gson.JsonObject json) { json.add(name, self.encode(value)); }
        };
    }
}
