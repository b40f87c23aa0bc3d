// Stand-in for Minecraft's FlowingFluid: a fluid with source and flowing states.
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
    private final FluidState fallingSource = new FluidState(this, true);

    /** getSource(falling) */
    public FluidState m_76068_(boolean falling) {
        return falling ? fallingSource : m_76145_();
    }
}
