/*
 * Connects by posting onto a handler for the given looper. The posted step marks the client
 * connected and then calls onConnected on that looper's thread. If Handler.post refuses the step
 * because the looper is quitting, the failure listener is called at once on the caller's thread.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the client of the ads back end, which is not rebuilt: connecting reports success on
 * the client's looper, or failure when that looper no longer runs.
 */
public final class AdServiceClient {
    public final Context context;
    private final Handler handler;
    private final ConnectionCallbacks callbacks;
    private final ConnectionFailedListener failedListener;
    private volatile boolean connected;

    public AdServiceClient(Context context, Looper looper, ConnectionCallbacks callbacks,
            ConnectionFailedListener failedListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    public void connect() {
        boolean posted = handler.post(() -> {
            connected = true;
            callbacks.onConnected();
        });
        if (!posted) {
            failedListener.onConnectionFailed();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Clears only the flag; a connect that was already posted but has not run yet still sets the
     * flag and calls onConnected afterwards.
     */
    public void disconnect() {
        connected = false;
    }
}
