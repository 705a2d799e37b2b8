package app.core;

/** Work that a job runner runs. */
public interface Job {
}
