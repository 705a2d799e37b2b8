/*
 * Declares a callback that takes one object.
 */
package app.core;

/** Takes a value and acts on it. */
public interface Consumer {
    void accept(Object obj);
}
