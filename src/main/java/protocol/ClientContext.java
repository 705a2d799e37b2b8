/*
 * Gives access to the Configuration a client was set up with.
 */
package protocol;

public interface ClientContext {
    Configuration getConfig();
}
