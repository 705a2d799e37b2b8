/*
 * Describes a public key algorithm by key type, SSH name and JCA name. TransportImpl picks one by
 * key type, and newSignature builds a Signature from the two names.
 */
package transport;

import net.schmizz.sshj.common.KeyType;

import signature.Signature;

/**
 * A public key algorithm: the key type it serves, its SSH name and the JCA signature behind it.
 */
public final class KeyAlgorithm {

    public final KeyType keyType;
    public final String algorithmName;
    public final String jcaName;

    public KeyAlgorithm(final KeyType keyType, final String algorithmName, final String jcaName) {
        this.keyType = keyType;
        this.algorithmName = algorithmName;
        this.jcaName = jcaName;
    }

    public String getAlgorithmName() {
        return algorithmName;
    }

    public Signature newSignature() {
        // A new object on each call, so signers share no state; an unknown JCA name throws
        // IllegalStateException here.
        return new Signature(algorithmName, jcaName);
    }

}
