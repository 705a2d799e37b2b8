/*
 * An immutable record of a signal's state: the three flags and both numbers are fixed at
 * construction and read straight from the public final fields.
 */
package app.client;

/** The state flags of a signal record, with its count and index. */
public final class SignalConfig {
    public final boolean complete;
    public final boolean failed;
    public final boolean pending;
    public final int count;
    public final int index;

    public SignalConfig(boolean complete, boolean failed, boolean pending, int count, int index) {
        this.complete = complete;
        this.failed = failed;
        this.pending = pending;
        this.count = count;
        this.index = index;
    }
}
