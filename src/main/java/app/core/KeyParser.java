/*
 * Parses a serialized AES-EAX key, throwing GeneralSecurityException on bad input.
 */
package app.core;

import java.security.GeneralSecurityException;

/** Turns a serialized key into a key. */
public interface KeyParser {
    AppHelpers parseAesEaxKey(KeySerialization serialization) throws GeneralSecurityException;
}
