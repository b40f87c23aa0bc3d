// Stand-in for Registrate's DataGenContext: the entry a data generator is run for (data generation is not run here).
package com.tterrag.registrate.providers;

public interface DataGenContext<R, E extends R> {
    E getEntry();

    String getName();
}
