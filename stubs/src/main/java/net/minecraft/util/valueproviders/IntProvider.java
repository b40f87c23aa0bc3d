// Stand-in for Minecraft's IntProvider: a source of int values.
package net.minecraft.util.valueproviders;

public abstract class IntProvider {
    /** getMaxValue */
    public abstract int m_142737_();
}
