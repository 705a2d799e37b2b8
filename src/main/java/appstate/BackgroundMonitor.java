/*
 * Cannot be instantiated, and only declares a callback that gets true for background and false
 * otherwise.
 */
package appstate;

/**
 * Watches whether the app is in the background; only its listener is used.
 */
public final class BackgroundMonitor {
    private BackgroundMonitor() {
    }

    public interface Listener {
        void onBackgroundChanged(boolean isInBackground);
    }
}
