// Stand-in for Minecraft's ByteTag.
package net.minecraft.nbt;

/**
 * Offers no getAsByte-style readers, unlike Minecraft's ByteTag; outside this package only equals
 * and toString show the number.
 */
public class ByteTag extends NumericTag {
    public ByteTag(byte value) {
        super(value);
    }

    @Override
    public byte m_7060_() {
        return 1;
    }
}
