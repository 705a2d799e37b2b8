package app.core;

/** A state that holds nothing yet. */
public final class DefaultState {
}
