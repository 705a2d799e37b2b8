/*
 * Pauses the connection while the app is in the background and resumes it when the app returns,
 * with both calls passing the same reason string.
 */
package app.listener;

import appstate.BackgroundMonitor;

import connection.Connection;
import connection.DefaultConnection;

public final class BackgroundStateObserver implements BackgroundMonitor.Listener {
    public final Connection manager;

    public BackgroundStateObserver(DefaultConnection manager) {
        this.manager = manager;
    }

    @Override
    public void onBackgroundChanged(boolean isInBackground) {
        if (isInBackground) {
            ((DefaultConnection) manager).pause("app_in_background");
        } else {
            ((DefaultConnection) manager).resume("app_in_background");
        }
    }
}
