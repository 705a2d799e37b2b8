package app.listener;

import clienttoken.ClientTokenSource;

import deferred.Deferred;
import deferred.ValueProvider;

/**
 * handle uses neither owner nor argument; it only registers a token listener on the delivered
 * source.
 */
public final class ActionRunner implements Deferred.Handler {
    public final Object owner;
    public final Object argument;

    public ActionRunner(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void handle(ValueProvider event) {
        ((ClientTokenSource) event.get()).addTokenListener();
    }
}
