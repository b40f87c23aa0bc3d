package com.ralrinix.superflatcore.blackhole.client;

/**
 * Integrates speed over elapsed time so speed changes do not make the phase jump; a changed
 * recipe time re-anchors the phase.
 */
public final class BlackHoleFlowClock {
   private double configured = Double.NaN;
   private double last = Double.NaN;
   private double phase;
   private double previousSpeed;

   public void reset() {
      this.last = Double.NaN;
      this.configured = Double.NaN;
   }

   public double sample(double elapsed, double speed, double recipeTime) {
      if (Double.compare(this.configured, recipeTime) == 0 && Double.isFinite(this.last)) {
         // The interval that just ended advances at the previous speed, so a new speed only
         // affects later time. Elapsed time going backwards adds nothing, and last never
         // decreases.
         this.phase += Math.max(0.0, elapsed - this.last) * this.previousSpeed;
         this.last = Math.max(this.last, elapsed);
      } else {
         this.phase = elapsed * speed;
         this.configured = recipeTime;
         this.last = elapsed;
      }

      this.previousSpeed = speed;
      return this.phase;
   }
}
