/*
 * Gives a pending result a reference to the connection state of the request it belongs to.
 */
package app.core;

/** The result of a request made over a connection to the ads service. */
public final class ClientFuture extends PendingFuture {
    public final ConnectionState state;

    public ClientFuture(ConnectionState state) {
        this.state = state;
    }
}
