/*
 * Tracks pause reasons in a set guarded by the object's lock. Reasons are not counted: pausing
 * twice for one reason and resuming once clears it, and resuming a reason that was never paused
 * does nothing.
 */
package connection;

import java.util.HashSet;
import java.util.Set;

/**
 * Stays paused while any of the reasons it was paused for has not been resumed.
 */
public class DefaultConnection implements Connection {
    private final Set<String> pauseReasons = new HashSet<>();

    public synchronized void pause(String reason) {
        pauseReasons.add(reason);
    }

    public synchronized void resume(String reason) {
        pauseReasons.remove(reason);
    }

    public synchronized boolean isPaused() {
        return !pauseReasons.isEmpty();
    }
}
