// Stand-in for Embers' DefaultEmberCapability: stored ember.
package com.rekindled.embers.power;

import com.rekindled.embers.api.power.IEmberCapability;

public class DefaultEmberCapability implements IEmberCapability {
    private double ember;

    @Override
    public double getEmber() {
        return ember;
    }

    @Override
    public void setEmber(double value) {
        ember = value;
    }

    @Override
    public double removeAmount(double value, boolean doRemove) {
        double removed = Math.min(value, ember);
        if (doRemove) ember -= removed;
        return removed;
    }
}
