package com.ralrinix.superflatcore;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import loader.ForgeLoader;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/** Loads the mod through the loader stand-in, once per test JVM, in a fresh game directory; keeps what was logged. */
final class TestMod {
    /**
     * Copy-on-write, so logging threads can append while a test iterates.
     */
    static final List<String> LOG = new CopyOnWriteArrayList<>();

    static {
        // Attached to the root logger once, at class init, so messages from before load() are kept
        // too; only the formatted text is stored.
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                LOG.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        ((LoggerContext) LogManager.getContext(false)).getRootLogger().addAppender(appender);
    }

    private TestMod() {
    }

    /**
     * Synchronized so concurrent callers don't each create a directory; a gameDir set beforehand
     * is kept.
     */
    static synchronized void load() {
        // a fresh game directory: the configs are written into its config/ as FML does
        if (System.getProperty("forge.gameDir") == null) {
            try {
                System.setProperty("forge.gameDir", Files.createTempDirectory("superflatcore-game").toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        ForgeLoader.start();
    }
}
