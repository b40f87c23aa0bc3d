// Stand-in for DataFixerUpper's Codec: here only the unit codec, which always decodes to one value.
package com.mojang.serialization;

import java.util.function.Supplier;

public interface Codec<A> {
    /** Decodes any input to the value. */
    A decodeUnit();

    static <A> Codec<A> unit(Supplier<A> value) {
        return value::get;
    }
}
