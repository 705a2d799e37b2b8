/*
 * One-method mapping from an object to another, typed only as Object.
 */
package app.core;

/** Maps a value to another. */
public interface Function {
    Object apply(Object input);
}
