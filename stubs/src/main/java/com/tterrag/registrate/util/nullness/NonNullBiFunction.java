// Stand-in for Registrate's NonNullBiFunction.
package com.tterrag.registrate.util.nullness;

@FunctionalInterface
public interface NonNullBiFunction<T, U, R> extends java.util.function.BiFunction<T, U, R> {
    @Override
    R apply(T t, U u);
}
