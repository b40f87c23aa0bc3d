// Stand-in for GTCEu's ICoilType: a heating coil's temperature and tier.
package com.gregtechceu.gtceu.api.block;

public interface ICoilType {
    String getName();

    int getCoilTemperature();

    int getTier();
}
