// Stand-in for Forge's eventbus Event: cancelling, and the Result an event's listeners can give.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    /**
     * Forge events also carry a Result through getResult and setResult; this stub has only the
     * enum.
     */
    public enum Result {
        DENY, DEFAULT, ALLOW
    }

    public boolean isCancelable() {
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            if (type.isAnnotationPresent(Cancelable.class)) return true;
        }
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Event " + getClass().getName() + " is not cancelable");
        canceled = cancel;
    }
}
