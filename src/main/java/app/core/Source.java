package app.core;

/** Where a pipeline takes its data from. */
public interface Source {
}
