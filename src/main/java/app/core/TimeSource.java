/*
 * Reports the current wall-clock time as a count of milliseconds.
 */
package app.core;

/** Gives the current wall-clock time. */
public interface TimeSource {
    long millis();
}
