/*
 * A single request step that may throw any exception back to its caller.
 */
package app.core;

/** Makes a request over a connected ads service client and returns its result. */
public interface RequestHandler {
    Object handle(AdServiceClient client) throws Exception;
}
