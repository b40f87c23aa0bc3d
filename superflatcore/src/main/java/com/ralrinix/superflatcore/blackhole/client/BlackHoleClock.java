/*
 * Produces an animation time that advances with the caller's time only while active, holds still
 * while inactive, and restarts from configuredTime whenever a different value is passed.
 */
package com.ralrinix.superflatcore.blackhole.client;

/** Pausable animation clock that restarts from the configured time whenever that value changes. */
public final class BlackHoleClock {
    private double configured = Double.NaN;
    private double base;
    private double anchor;
    private boolean playing;

    public void reset() {
        this.configured = Double.NaN;
    }

    public double sample(final double configuredTime, final boolean active, final double time) {
        // Double.compare treats NaN as equal to NaN, so the NaN set by reset forces a restart on
        // the next sample unless that sample's configuredTime is also NaN.
        if (Double.compare(this.configured, configuredTime) != 0) {
            this.configured = configuredTime;
            this.base = configuredTime;
            this.anchor = time;
            this.playing = active;
        }
        if (this.playing != active) {
            // On pausing, elapsed time is folded into base: configured at 10, played from time 100
            // and paused at 105, the clock returns 15 until resumed.
            if (this.playing)
                this.base += Math.max(0D, time - this.anchor);
            this.anchor = time;
            this.playing = active;
        }
        // Elapsed time is clamped at zero, so a time earlier than anchor never moves the result
        // below base.
        return this.base + (this.playing ? Math.max(0D, time - this.anchor) : 0D);
    }

}
