/*
 * Interface of a token service: change listeners are added together with the worker they run on,
 * and getToken answers through a TokenCallbackAdapter.
 */
package tokens;

import scheduling.Scheduler;

/**
 * Hands out the current token of a source that may arrive later.
 */
public interface TokenService {
    void addTokenChangeListener(Scheduler.Worker listener, TokenChangeListener callback);

    void getToken(boolean nomedia, TokenCallbackAdapter callback);

    /**
     * Is given the token, or null while there is none.
     */
    interface TokenCallback {
        void onToken(String token);
    }

    /**
     * Told of token changes, on the worker it was registered with.
     */
    interface TokenChangeListener {
        void onTokenChange(String token);
    }
}
