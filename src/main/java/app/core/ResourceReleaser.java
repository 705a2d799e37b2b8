/*
 * Frees a resource that is passed in as a plain Object, whatever its type.
 */
package app.core;

/** Releases a resource that is no longer used. */
public interface ResourceReleaser {
    void release(Object resource);
}
