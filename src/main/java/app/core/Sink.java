package app.core;

/** Where a pipeline puts its data. */
public interface Sink {
}
