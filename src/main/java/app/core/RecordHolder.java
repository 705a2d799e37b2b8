/*
 * Keeps one record in a final field, so the holder cannot swap it.
 */
package app.core;

/** Holds a record. */
public final class RecordHolder {
    public final Record record;

    public RecordHolder(Record record) {
        this.record = record;
    }
}
