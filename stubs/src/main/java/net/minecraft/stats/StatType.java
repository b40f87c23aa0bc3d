// Stand-in for Minecraft's StatType: a kind of statistic kept per value (item used, block mined, ...).
package net.minecraft.stats;

public class StatType<T> {
    private final String name;

    public StatType(String name) {
        this.name = name;
    }

    /** get: the statistic of this type for a value */
    public Stat<T> m_12902_(T value) {
        // Makes a new Stat each call, unlike Minecraft's cache of one per value; the record keeps
        // them equal.
        return new Stat<>(this, value);
    }

    @Override
    public String toString() {
        return name;
    }
}
