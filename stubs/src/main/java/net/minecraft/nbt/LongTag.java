// Stand-in for Minecraft's LongTag.
package net.minecraft.nbt;

/**
 * Offers no getAsLong-style readers, unlike Minecraft's LongTag; outside this package only equals
 * and toString show the number.
 */
public class LongTag extends NumericTag {
    public LongTag(long value) {
        super(value);
    }

    @Override
    public byte m_7060_() {
        return 4;
    }
}
