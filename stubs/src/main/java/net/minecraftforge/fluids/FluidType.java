// Stand-in for Forge's FluidType: the properties a fluid shares with its flowing form (here its temperature).
package net.minecraftforge.fluids;

public class FluidType {
    /** The type of fluids that set none: Forge's defaults. */
    public static final FluidType PLAIN = new FluidType(Properties.create());
    private final int temperature;

    public FluidType(Properties properties) {
        this.temperature = properties.temperature;
    }

    /** Whether the fluid may be placed as a block there (Forge's default: yes). */
    public boolean canBePlacedInLevel(net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos,
                                      FluidStack stack) {
        return true;
    }

    /** In kelvin. */
    public int getTemperature() {
        return temperature;
    }

    public static final class Properties {
        private int temperature = 300;

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }
    }
}
