package app.core;

/** A key in a serialized form. */
public interface KeySerialization {
}
