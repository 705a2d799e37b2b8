/*
 * Serves only to hold the nested Listener interface; its private constructor prevents instances.
 */
package connection;

/**
 * A request for the token that authorizes a connection.
 */
public final class AuthRequest {
    private AuthRequest() {
    }

    /**
     * Receives the token (null when there is none) or the error message.
     */
    public interface Listener {
        void onToken(String token);

        void onError(String message);
    }
}
