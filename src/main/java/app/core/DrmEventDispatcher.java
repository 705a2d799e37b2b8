/*
 * Pairs a shared list of DRM listener entries with the media period they are reported for.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/** The DRM event listeners of a source, for one media period. */
public final class DrmEventDispatcher {
    /**
     * A CopyOnWriteArrayList lets it be walked while listeners are added or removed.
     */
    public final CopyOnWriteArrayList listeners;
    public final Object periodId;

    public DrmEventDispatcher(CopyOnWriteArrayList listeners, Object periodId) {
        this.listeners = listeners;
        this.periodId = periodId;
    }
}
