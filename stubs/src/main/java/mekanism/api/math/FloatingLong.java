// Stand-in for Mekanism's FloatingLong: a non-negative energy amount (kept as a double here).
package mekanism.api.math;

public final class FloatingLong implements Comparable<FloatingLong> {
    public static final FloatingLong ZERO = new FloatingLong(0.0D);
    /**
     * Held as a double, so large amounts lose precision; Mekanism keeps a long plus a four-digit
     * decimal part.
     */
    private final double value;

    private FloatingLong(double value) {
        this.value = Math.max(0.0D, value);
    }

    public static FloatingLong createConst(long value) {
        return new FloatingLong(value);
    }

    public static FloatingLong create(double value) {
        return new FloatingLong(value);
    }

    public FloatingLong multiply(double factor) {
        return new FloatingLong(value * factor);
    }

    /** The share of {@code toDivide} this is, clamped to 1. */
    public double divideToLevel(FloatingLong toDivide) {
        return toDivide.value == 0.0D || value > toDivide.value ? 1.0D : value / toDivide.value;
    }

    public double doubleValue() {
        return value;
    }

    @Override
    public int compareTo(FloatingLong other) {
        return Double.compare(value, other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FloatingLong floatingLong && floatingLong.value == value;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        return Double.toString(value);
    }
}
