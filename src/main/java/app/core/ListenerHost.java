package app.core;

/** The object whose events a listener pair connects. */
public interface ListenerHost {
}
