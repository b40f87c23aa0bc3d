// Stand-in for GTCEu's TickableSubscription: a server-tick callback of a machine until unsubscribed.
package com.gregtechceu.gtceu.api.machine;

public class TickableSubscription {
    private final Runnable runnable;
    private boolean stillSubscribed = true;

    public TickableSubscription(Runnable runnable) {
        this.runnable = runnable;
    }

    public void run() {
        if (stillSubscribed) runnable.run();
    }

    public void unsubscribe() {
        stillSubscribed = false;
    }

    public boolean isStillSubscribed() {
        return stillSubscribed;
    }
}
