/*
 * Lets a handler be removed from an event by the event's name.
 */
package app.core;

/** The javascript engine that dispatches events to handlers registered by name. */
public interface ScriptEngine {
    void removeHandler(String event, EventHandler handler);
}
