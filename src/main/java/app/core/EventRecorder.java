/*
 * Builds timing lines for an event, one per prefix, in a list shared by all callers.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** Records how long after its start an event was seen, under each of the given prefixes. */
public final class EventRecorder {
    /** "prefix.label" and the millis from the event's start to when it was recorded. */
    public final List<String> entries = new ArrayList<>();

    /**
     * Synchronized so calls from several threads do not interleave their additions.
     */
    public synchronized void record(RecordedEvent event, long nowMs, String... prefixes) {
        for (String prefix : prefixes) {
            // For the prefix "ad", the label "load", startMs 1000 and nowMs 1250, this gives
            // "ad.load:250". With no prefixes, nothing is added.
            entries.add(prefix + "." + event.label + ":" + (nowMs - event.startMs));
        }
    }
}
