/*
 * An enum with a single constant, BANNER.
 */
package app.core;

/** The kinds of ads. */
public enum AdKind {
    BANNER
}
