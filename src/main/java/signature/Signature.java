/*
 * Wraps a java.security.Signature looked up by its JCA name, keeps the SSH name alongside it, and
 * turns every checked GeneralSecurityException into an IllegalStateException. Calls go initSign,
 * then update as often as needed, then sign, and encode passes the result on.
 */
package signature;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;

/**
 * An SSH signature made through a java.security signature.
 */
public final class Signature {

    private final String name;
    private final java.security.Signature signature;

    public Signature(final String name, final String jcaName) {
        this.name = name;
        try {
            // An unknown JCA name fails here, at construction, rather than at first use.
            this.signature = java.security.Signature.getInstance(jcaName);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getSignatureName() {
        return name;
    }

    public void initSign(final PrivateKey key) {
        try {
            signature.initSign(key);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void update(final byte[] data) {
        try {
            // Before initSign this throws a SignatureException, which is rethrown as an
            // IllegalStateException.
            signature.update(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] sign() {
        try {
            // After sign, the JCA object returns to the state left by initSign, so the same key
            // can sign again.
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signature in SSH form: an RSA signature goes out as it is. */
    public byte[] encode(final byte[] sig) {
        return sig;
    }

}
