// Stand-in for GTMThings' WirelessEnergyManager: every owner's wireless EU network, a shared balance per owner.
package com.hepdd.gtmthings.api.misc;

import com.gregtechceu.gtceu.api.machine.MetaMachine;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WirelessEnergyManager {
    private static final Map<UUID, Long> GLOBAL_ENERGY = new HashMap<>();

    private WirelessEnergyManager() {
    }

    public static long getUserEU(UUID user) {
        return GLOBAL_ENERGY.getOrDefault(user, 0L);
    }

    /** Adds (or, negative, takes) EU; refused when the balance would go below zero. */
    public static boolean addEUToGlobalEnergyMap(UUID user, long eu, MetaMachine machine) {
        if (user == null) return false;
        long balance = getUserEU(user) + eu;
        if (balance < 0) return false;
        GLOBAL_ENERGY.put(user, balance);
        return true;
    }
}
