/*
 * Each half of the pair is fetched separately, and either fetch can throw IOException.
 */
package keys;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Gives the two halves of a key pair; reading either may fail.
 */
public interface KeyPairSource {

    PrivateKey getPrivate()
            throws IOException;

    PublicKey getPublic()
            throws IOException;

}
