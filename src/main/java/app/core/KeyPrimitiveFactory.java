/*
 * Builds a primitive from a key, throwing GeneralSecurityException on failure.
 */
package app.core;

import java.security.GeneralSecurityException;

/** Builds the primitive that works with a key. */
public interface KeyPrimitiveFactory {
    Object createPrimitive(AppHelpers source) throws GeneralSecurityException;
}
