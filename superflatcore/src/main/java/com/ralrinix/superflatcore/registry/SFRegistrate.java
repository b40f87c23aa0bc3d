/*
 * Holds one shared GTRegistrate, created for the "superflatcore" id, for static access.
 */
package com.ralrinix.superflatcore.registry;

import com.gregtechceu.gtceu.api.registry.registrate.GTRegistrate;

public final class SFRegistrate {
    public static final GTRegistrate REGISTRATE = GTRegistrate.create("superflatcore");

    /**
     * Private constructor stops instantiation.
     */
    private SFRegistrate() {
    }
}
