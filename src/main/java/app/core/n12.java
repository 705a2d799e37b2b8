package app.core;

/** The serializer registered for a kind of key parameters. */
public final class n12 {
}
