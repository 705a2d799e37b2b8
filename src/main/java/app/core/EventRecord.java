/*
 * Holds an event's parameters as string pairs, with the action stored under the key "action".
 */
package app.core;

import java.util.HashMap;

/** A named event and its parameters. */
public final class EventRecord {
    private final HashMap params = new HashMap();

    public EventRecord() {
    }

    /** A new event whose "action" parameter is the given name. */
    public static EventRecord create(String action) {
        EventRecord record = new EventRecord();
        // create("click") starts with the parameters {action=click}. A later put of "action"
        // replaces that value.
        record.params.put("action", action);
        return record;
    }

    public EventRecord put(String key, String value) {
        // Returns this so calls can be chained, and a repeated key keeps only the last value.
        params.put(key, value);
        return this;
    }

    public HashMap getParams() {
        return params;
    }
}
