/*
 * Keeps the application context rather than the one passed in, plus a one-way deleted flag.
 */
package platform;

import android.content.Context;

/** The app as the background tasks see it: its context, until it is deleted. */
public final class AppHandle {

    public final Context context;
    /**
     * volatile, so a delete on one thread is seen by ensureActive on others.
     */
    private volatile boolean deleted;

    public AppHandle(Context context) {
        this.context = context.getApplicationContext();
    }

    public void delete() {
        deleted = true;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("AppHandle was deleted");
        }
    }
}
