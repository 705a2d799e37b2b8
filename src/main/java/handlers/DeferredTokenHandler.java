/*
 * Receives a deferred value and saves it as the provider's client token source.
 */
package handlers;

import app.listener.ActionTokenProvider;

import clienttoken.ClientTokenSource;

import deferred.Deferred;
import deferred.ValueProvider;

/**
 * Stores the delivered source so ActionTokenProvider.getToken can use it.
 */
public final class DeferredTokenHandler implements Deferred.Handler {
    public final ActionTokenProvider provider;

    public DeferredTokenHandler(ActionTokenProvider provider) {
        this.provider = provider;
    }

    @Override
    public void handle(ValueProvider<?> event) {
        // The event's value must be a ClientTokenSource, or the cast throws ClassCastException.
        provider.tokenRef.set((ClientTokenSource) event.get());
    }
}
