/*
 * Immutable wrapper of one long time value.
 */
package time;

/** A point in time, in milliseconds since the epoch. */
public final class FileTimestamp {

    public final long millis;

    public FileTimestamp(long millis) {
        this.millis = millis;
    }
}
