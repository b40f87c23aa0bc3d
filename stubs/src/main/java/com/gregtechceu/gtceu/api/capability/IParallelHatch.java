// Stand-in for GTCEu's IParallelHatch: a part that sets how many recipes a multiblock runs at once.
package com.gregtechceu.gtceu.api.capability;

public interface IParallelHatch {
    int getCurrentParallel();
}
