/*
 * Fails the request's future when connecting fails, holding the same lock as the success path.
 */
package app.core;

/** Fails the future when the client cannot connect. */
public final class ConnectionFailedListener {
    private final ConnectionState state;
    private final ClientFuture future;

    public ConnectionFailedListener(ConnectionState state, ClientFuture future) {
        this.state = state;
        this.future = future;
    }

    public void onConnectionFailed() {
        synchronized (state.lock) {
            // Always the same message; no detail about why the connection failed is passed on.
            future.completeExceptionally(new RuntimeException("Connection failed."));
        }
    }
}
