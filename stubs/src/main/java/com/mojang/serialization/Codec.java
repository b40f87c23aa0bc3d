// Stand-in for DataFixerUpper's Codec: only the unit codec is made here; nothing is encoded or decoded.
package com.mojang.serialization;

import java.util.function.Supplier;

public interface Codec<A> {
    /** unit: the codec of the one value the supplier gives */
    static <A> Codec<A> unit(Supplier<A> value) {
        return new Codec<>() {
        };
    }
}
