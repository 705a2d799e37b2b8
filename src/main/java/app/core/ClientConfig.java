package app.core;

/** The client's configuration. */
public interface ClientConfig {
}
