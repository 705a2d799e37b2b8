/*
 * Success listener that, on each result, builds a fresh FragmentCallbacks around the stored
 * TokenCallbackAdapter and hands it the result unchanged.
 */
package tokenlisteners;

import app.listener.FragmentCallbacks;

import tasks.SuccessListener;

import tokens.TokenCallbackAdapter;

/**
 * Hands the token of a TokenResult to the callback, as FragmentCallbacks does.
 */
public final class TokenSuccessCallback implements SuccessListener {
    public final TokenCallbackAdapter callback;

    public TokenSuccessCallback(TokenCallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        new FragmentCallbacks(callback).onSuccess(result);
    }
}
