/*
 * Carries two values as final public fields, set once by the constructor and never changed.
 */
package authinfo;

/**
 * The user and host of an authentication request.
 */
public final class AuthRequestInfo {

    public final String username;
    public final String host;

    public AuthRequestInfo(final String username, final String host) {
        this.username = username;
        this.host = host;
    }

}
