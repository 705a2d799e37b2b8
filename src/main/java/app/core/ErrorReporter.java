/*
 * Declares a receiver for errors, each reported with a string key.
 */
package app.core;

/** Takes errors reported under a key. */
public interface ErrorReporter {
    void reportError(String key, Throwable e);
}
