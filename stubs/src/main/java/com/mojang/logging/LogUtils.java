// Stand-in for Mojang's LogUtils: the calling class's logger.
package com.mojang.logging;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LogUtils {
    private LogUtils() {
    }

    /**
     * This returns a log4j logger, while Mojang's LogUtils returns an slf4j one.
     */
    public static Logger getLogger() {
        return LogManager.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }
}
