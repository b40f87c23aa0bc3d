// Stand-in for Minecraft's IntTag.
package net.minecraft.nbt;

/**
 * Offers no getAsInt-style readers, unlike Minecraft's IntTag; outside this package only equals
 * and toString show the number.
 */
public class IntTag extends NumericTag {
    public IntTag(int value) {
        super(value);
    }

    @Override
    public byte m_7060_() {
        return 3;
    }
}
