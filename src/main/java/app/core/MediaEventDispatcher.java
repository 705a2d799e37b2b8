/*
 * Pairs a period id with a listener list; the list is shared, not copied, and copy-on-write
 * iteration tolerates concurrent changes.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/** The media event listeners of a source, for one media period. */
public final class MediaEventDispatcher {
    public final CopyOnWriteArrayList listeners;
    public final Object periodId;

    public MediaEventDispatcher(CopyOnWriteArrayList listeners, Object periodId) {
        this.listeners = listeners;
        this.periodId = periodId;
    }
}
