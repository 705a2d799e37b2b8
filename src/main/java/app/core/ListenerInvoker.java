/*
 * Delivers its data by calling into the listener passed to invoke.
 */
package app.core;

/**
 * Hands its data to the given listener.
 */
public interface ListenerInvoker {
    void invoke(Object listener);
}
