/*
 * Adapts java.util.logging loggers, one per class name, to the Logger interface.
 */
package logging;

import java.util.logging.Level;

/**
 * Gives loggers named after a class, written through java.util.logging at level FINE.
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(final Class<?> clazz) {
        final java.util.logging.Logger out = java.util.logging.Logger.getLogger(clazz.getName());
        return new Logger() {
            @Override
            public void debug(final String format, final Object arg) {
                // Skips the replacement when FINE is off; each "{}" becomes the argument, e.g.
                // "read {} bytes" with 12 gives "read 12 bytes", and null prints "null".
                if (out.isLoggable(Level.FINE)) {
                    out.fine(format.replace("{}", String.valueOf(arg)));
                }
            }
        };
    }

}
