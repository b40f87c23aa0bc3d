// Stand-in for DataFixerUpper's Codec: only the unit codec is made here; decoding a JSON value gives its value.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.function.Supplier;

public interface Codec<A> {
    /** decode, from a JSON value */
    A decode(JsonElement input);

    /** unit: the codec of the one value the supplier gives */
    static <A> Codec<A> unit(Supplier<A> value) {
        return input -> value.get();
    }
}
