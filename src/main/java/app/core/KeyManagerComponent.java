/*
 * Serializes one key type's keys, throwing GeneralSecurityException on failure.
 */
package app.core;

import java.security.GeneralSecurityException;

/** Serializes the keys of one key type. */
public interface KeyManagerComponent {
    SerializedKey serializeKey(CryptoKey key) throws GeneralSecurityException;
}
