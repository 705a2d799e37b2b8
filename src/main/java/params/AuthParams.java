/*
 * Immutable bundle of a username and two Service objects; AuthConfig declares nothing, so this can
 * be passed wherever an AuthConfig is expected.
 */
package params;

/**
 * Who authenticates, the service asked for after authentication, and the connection used.
 */
public final class AuthParams
        implements AuthConfig {

    public final String username;
    public final Service nextService;
    public final Service connection;

    public AuthParams(final String username, final Service nextService, final Service connection) {
        this.username = username;
        this.nextService = nextService;
        this.connection = connection;
    }

}
