// Stand-in for GTCEu's IElectricItem: an item's EU charge.
package com.gregtechceu.gtceu.api.capability;

public interface IElectricItem {
    long getCharge();

    long getMaxCharge();
}
