// Stand-in for EMI's EmiLog.
package dev.emi.emi.runtime;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class EmiLog {
    private static final Logger LOGGER = LogManager.getLogger("EMI");

    private EmiLog() {
    }

    public static void info(String message) {
        LOGGER.info(message);
    }
}
