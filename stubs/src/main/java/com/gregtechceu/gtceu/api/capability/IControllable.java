// Stand-in for GTCEu's IControllable: something whose work can be paused.
package com.gregtechceu.gtceu.api.capability;

public interface IControllable {
    boolean isWorkingEnabled();

    void setWorkingEnabled(boolean isWorkingAllowed);
}
