/*
 * Single shared instance; it overrides nothing, so both inherited debug defaults do nothing.
 */
package nolog;

import logging.LogWriter;

/** The log writer that writes nowhere. */
public final class SilentLogger implements LogWriter {
    public static final SilentLogger INSTANCE = new SilentLogger();

    private SilentLogger() {
    }
}
