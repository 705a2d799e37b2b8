/*
 * A single call that frees whatever the implementing resource holds.
 */
package app.core;

/** A resource that can be released. */
public interface Releasable {
    void release();
}
