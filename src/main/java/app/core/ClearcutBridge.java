/*
 * Holds the logger service once it has been obtained, with a flag saying so.
 */
package app.core;

/** The clearcut logger loaded from its dynamite module, once loaded. */
public final class ClearcutBridge {
    public ClearcutService service;
    /**
     * Volatile, so a load finished on one thread is seen by readers on other threads.
     */
    public volatile boolean loaded;
}
