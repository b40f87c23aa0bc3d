// Stand-in for EMI's EmiReloadLog: warnings found while EMI reloads.
package dev.emi.emi.runtime;

public final class EmiReloadLog {
    private EmiReloadLog() {
    }

    public static void warn(String warning) {
        EmiLog.info("[warn] " + warning);
    }
}
