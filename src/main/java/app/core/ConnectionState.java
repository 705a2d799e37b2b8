/*
 * Groups one connection's context, its client, and the lock that every callback holds while it
 * uses the client.
 */
package app.core;

import android.content.Context;

/** The state of one connection to the ads service; the client is set and used under lock. */
public final class ConnectionState {
    public final Object lock = new Object();
    public final Context context;
    /**
     * Not final and not volatile, so it must be read and written only while holding lock.
     */
    public AdServiceClient client;

    public ConnectionState(Context context) {
        this.context = context;
    }
}
