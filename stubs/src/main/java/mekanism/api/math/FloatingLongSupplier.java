// Stand-in for Mekanism's FloatingLongSupplier.
package mekanism.api.math;

@FunctionalInterface
public interface FloatingLongSupplier {
    FloatingLong get();
}
