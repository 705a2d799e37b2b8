/*
 * An enum of three ad code versions, in the order PRIMARY, SECONDARY, FALLBACK.
 */
package app.core;

/** The versions of the ads code that the flags choose between. */
public enum AdVersion {
    PRIMARY, SECONDARY, FALLBACK
}
