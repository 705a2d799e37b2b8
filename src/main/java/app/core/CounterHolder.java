/*
 * Holds a mutable count next to a lock object meant for guarding it.
 */
package app.core;

/** A count guarded by its lock. */
public final class CounterHolder {
    public final Object lock = new Object();
    public int count;
}
