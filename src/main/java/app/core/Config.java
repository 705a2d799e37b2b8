package app.core;

/** The component's configuration. */
public interface Config {
}
