package app.core;

/** What a time window is taken from. */
public interface WindowSource {
}
