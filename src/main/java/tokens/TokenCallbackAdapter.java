/*
 * Implements TokenCallback by handing the token to an AuthRequest listener, so the listener runs
 * wherever the executor runs tasks.
 */
package tokens;

import connection.AuthRequest;

import java.util.concurrent.Executor;

/**
 * Passes a token on to the listener on the executor.
 */
public final class TokenCallbackAdapter implements TokenService.TokenCallback {
    public final Executor executor;
    public final AuthRequest.Listener listener;

    public TokenCallbackAdapter(Executor executor, AuthRequest.Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onToken(String token) {
        // The token is captured now; the listener sees it later, after onToken has returned.
        executor.execute(() -> listener.onToken(token));
    }
}
