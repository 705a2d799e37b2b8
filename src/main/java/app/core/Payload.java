package app.core;

/**
 * A value handed to a PayloadListener.
 */
public interface Payload {
}
