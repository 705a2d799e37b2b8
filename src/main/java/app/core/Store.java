package app.core;

/** Stores the component's data. */
public interface Store {
}
