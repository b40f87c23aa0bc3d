// Stand-in for Minecraft's NBT Tag: a typed value with its type id.
package net.minecraft.nbt;

public interface Tag {
    /** getId: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound */
    byte m_7060_();

    /** copy */
    Tag m_6426_();
}
