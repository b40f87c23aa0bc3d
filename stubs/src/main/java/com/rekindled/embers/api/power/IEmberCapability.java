// Stand-in for Embers' IEmberCapability: stored ember.
package com.rekindled.embers.api.power;

public interface IEmberCapability {
    double getEmber();

    void setEmber(double value);

    /** Returns what was (or would be) removed. */
    double removeAmount(double value, boolean doRemove);
}
