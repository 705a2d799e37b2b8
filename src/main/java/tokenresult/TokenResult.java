/*
 * Immutable holder of one token string, which may be null.
 */
package tokenresult;

public final class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
