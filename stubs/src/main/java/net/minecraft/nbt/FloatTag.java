// Stand-in for Minecraft's FloatTag.
package net.minecraft.nbt;

/**
 * Offers no getAsFloat-style readers, unlike Minecraft's FloatTag; outside this package only
 * equals and toString show the number.
 */
public class FloatTag extends NumericTag {
    public FloatTag(float value) {
        super(value);
    }

    @Override
    public byte m_7060_() {
        return 5;
    }
}
