// Stands in for sshj's net.schmizz.sshj.common.KeyType: the SSH type of a java.security key and
// its public key encoding.
package net.schmizz.sshj.common;

import java.security.Key;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPublicKey;

public enum KeyType {

    RSA("ssh-rsa"),
    /**
     * Only RSA is known here, where sshj also maps DSA, ECDSA and Ed25519 keys.
     */
    UNKNOWN("unknown");

    public final String sType;

    KeyType(String sType) {
        this.sType = sType;
    }

    public static KeyType fromKey(Key key) {
        return key instanceof RSAKey ? RSA : UNKNOWN;
    }

    /** Puts the SSH encoding of the public key into buf. */
    public void putPubKeyIntoBuffer(PublicKey key, Buffer<?> buf) {
        if (this != RSA) {
            throw new UnsupportedOperationException("Don't know how to encode key: " + key);
        }
        final RSAPublicKey rsa = (RSAPublicKey) key;
        buf.putString(sType);
        buf.putMPInt(rsa.getPublicExponent());
        buf.putMPInt(rsa.getModulus());
    }

    @Override
    public String toString() {
        return sType;
    }
}
