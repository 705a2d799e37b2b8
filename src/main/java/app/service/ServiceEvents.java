/*
 * Forwards a component name to its owner's listener; notifyComponent is a direct call on the
 * caller's thread, with no null checks.
 */
package app.service;

import android.content.ComponentName;

/** Tells the owners of service connections about their components. */
public final class ServiceEvents {
    private ServiceEvents() {
    }

    public interface ComponentListener {
        void onComponent(ComponentName name);
    }

    public static void notifyComponent(ComponentListener owner, ComponentName name) {
        owner.onComponent(name);
    }
}
