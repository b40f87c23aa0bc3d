// Stand-in for Minecraft's Attribute: a named value of a living entity (attack damage, ...).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    /**
     * This stub drops the description id and takes no default value, unlike Minecraft's Attribute,
     * which keeps both.
     */
    public Attribute(String descriptionId) {
    }
}
