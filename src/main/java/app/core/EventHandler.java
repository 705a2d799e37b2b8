package app.core;

/** Handles an event that the javascript of a session fires. */
public interface EventHandler {
}
