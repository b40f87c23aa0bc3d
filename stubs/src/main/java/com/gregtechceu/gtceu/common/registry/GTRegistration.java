// Stand-in for GTCEu's GTRegistration: GTCEu's own Registrate.
package com.gregtechceu.gtceu.common.registry;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.registry.registrate.GTRegistrate;

public final class GTRegistration {
    public static final GTRegistrate REGISTRATE = GTRegistrate.create(GTCEu.MOD_ID);

    private GTRegistration() {
    }
}
