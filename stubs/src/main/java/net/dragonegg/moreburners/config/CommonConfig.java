// Stand-in for More Burners' CommonConfig: its default values.
package net.dragonegg.moreburners.config;

import java.util.function.Supplier;

public final class CommonConfig {
    /** Ember an ember burner burns per tick. */
    public static final Supplier<Double> EMBER_BURNER_EMBER_COST = () -> 1.0D;

    private CommonConfig() {
    }
}
