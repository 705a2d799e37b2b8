package app.core;

/** The receiver that a listener pair hands the host's events to. */
public interface ListenerTarget {
}
