// Stand-in for Minecraft's Attribute: a named value of a living entity (attack damage, ...).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;

    public Attribute(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    /** getDescriptionId */
    public String m_22087_() {
        return descriptionId;
    }
}
