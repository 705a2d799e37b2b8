/*
 * Holds a count whose volatile field makes each update visible to other threads.
 */
package app.core;

/** A record of a count. */
public final class Record {
    public volatile int count;

    public static void update(Record record, int count) {
        record.count = count;
    }
}
