/*
 * The one-argument debug forwards with a null argument, so implementers need override only the
 * two-argument form.
 */
package logging;

/**
 * Writes debug messages. A "{}" in the format is replaced by the argument. Loggers that write
 * nowhere keep the defaults.
 */
public interface Logger {

    default void debug(final String format, final Object arg) {
    }

    default void debug(final String msg) {
        debug(msg, null);
    }

}
