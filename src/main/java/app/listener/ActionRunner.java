package app.listener;

import clienttoken.ClientTokenSource;

import deferred.Deferred;
import deferred.ValueProvider;

import scheduling.Scheduler;

import tokens.TokenService;

/**
 * handle registers argument, a token change listener, on the delivered source, to be told on
 * owner, its worker.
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
        ((ClientTokenSource) event.get()).addTokenListener((Scheduler.Worker) owner, (TokenService.TokenChangeListener) argument);
    }
}
