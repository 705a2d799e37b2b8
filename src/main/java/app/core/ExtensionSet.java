package app.core;

/** The extensions a parse may read; the messages here declare none. */
public final class ExtensionSet {
}
