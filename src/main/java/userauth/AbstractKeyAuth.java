package userauth;

import keys.KeyPairSource;
import keys.KeyProvider;

/**
 * Base for auth methods that authenticate with a key pair.
 */
public abstract class AbstractKeyAuth
        extends AbstractAuthMethod {

    public final KeyPairSource key;

    public AbstractKeyAuth(final KeyProvider kp) {
        // Every key-based subclass is sent under the method name "publickey".
        super("publickey");
        this.key = kp;
    }

}
