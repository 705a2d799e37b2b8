/*
 * Checks a tag over data; a normal return accepts it and GeneralSecurityException rejects it.
 */
package app.core;

import java.security.GeneralSecurityException;

/** Checks message authentication tags. */
public interface MessageAuthenticator {
    void verify(byte[] tag, byte[] data) throws GeneralSecurityException;
}
