package app.core;

/** Shortens a stack trace before it is recorded. */
public interface ok0 {
    StackTraceElement[] b(StackTraceElement[] elements);
}
