/*
 * Declares a yes-or-no check for whether a feature is on.
 */
package app.core;

/** Tells whether a feature is on. */
public interface EnabledCheck {
    boolean isEnabled();
}
