// Stand-in for Minecraft's FoodData: a player's food level (20 at most) and saturation.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    /** needsFood */
    public boolean m_38721_() {
        return foodLevel < 20;
    }

    /** getSaturationLevel */
    public float m_38722_() {
        return saturationLevel;
    }

    /** setSaturation */
    public void m_150378_(float saturation) {
        this.saturationLevel = saturation;
    }
}
