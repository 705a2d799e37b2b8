/*
 * Takes a full stack trace and returns the frames to keep.
 */
package app.core;

/** Shortens a stack trace before it is recorded. */
public interface StackTraceTrimmingStrategy {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] elements);
}
