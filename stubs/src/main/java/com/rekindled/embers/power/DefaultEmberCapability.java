// Stand-in for Embers' DefaultEmberCapability: ember up to a capacity.
package com.rekindled.embers.power;

import com.rekindled.embers.api.power.IEmberCapability;

public class DefaultEmberCapability implements IEmberCapability {
    private final double capacity;
    private double ember;

    public DefaultEmberCapability(double capacity) {
        this.capacity = capacity;
    }

    @Override
    public double getEmber() {
        return ember;
    }

    @Override
    public double getEmberCapacity() {
        return capacity;
    }

    @Override
    public void setEmber(double value) {
        ember = value;
    }

    @Override
    public double addAmount(double value, boolean doAdd) {
        double added = Math.min(value, capacity - ember);
        if (doAdd) ember += added;
        return added;
    }

    @Override
    public double removeAmount(double value, boolean doRemove) {
        double removed = Math.min(value, ember);
        if (doRemove) ember -= removed;
        return removed;
    }
}
