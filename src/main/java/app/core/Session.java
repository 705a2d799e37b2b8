package app.core;

/** The session settings belong to. */
public interface Session {
}
