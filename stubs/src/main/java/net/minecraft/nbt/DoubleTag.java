// Stand-in for Minecraft's DoubleTag.
package net.minecraft.nbt;

/**
 * Offers no getAsDouble-style readers, unlike Minecraft's DoubleTag; outside this package only
 * equals and toString show the number.
 */
public class DoubleTag extends NumericTag {
    public DoubleTag(double value) {
        super(value);
    }

    @Override
    public byte m_7060_() {
        return 6;
    }
}
