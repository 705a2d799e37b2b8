package keys;

/**
 * A key pair handed to key-based authentication.
 */
public interface KeyProvider
        extends KeyPairSource {
}
