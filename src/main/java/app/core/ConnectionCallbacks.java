/*
 * Runs one request once the client has connected. Under the connection lock, it completes the
 * future with the handler's result, or fails it with the handler's exception, and then always
 * disconnects.
 */
package app.core;

/** Makes the request once the client is connected, completes the future and disconnects. */
public final class ConnectionCallbacks {
    private final ConnectionState state;
    private final RequestHandler handler;
    private final ClientFuture future;

    public ConnectionCallbacks(ConnectionState state, RequestHandler handler, ClientFuture future) {
        this.state = state;
        this.handler = handler;
        this.future = future;
    }

    public void onConnected() {
        // Holds the same lock as ConnectionFailedListener and the client's owners, so state.client
        // cannot change during the call.
        synchronized (state.lock) {
            try {
                future.complete(handler.handle(state.client));
            } catch (Exception e) {
                // Any Exception from the handler goes to the future instead of to the connection
                // callback's caller.
                future.completeExceptionally(e);
            } finally {
                // Runs on both success and failure, so each connection serves exactly one request.
                state.client.disconnect();
            }
        }
    }
}
