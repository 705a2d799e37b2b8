package app.core;

/** Logs the component's events. */
public interface Logger {
}
