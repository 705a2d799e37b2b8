/*
 * A single call that shuts the implementing object down.
 */
package app.core;

/** Something that can be shut down. */
public interface Shutdownable {
    void shutdown();
}
