package app.listener;

import clienttoken.ClientTokenSource;

import deferred.Deferred;
import deferred.ValueProvider;

import scheduling.Scheduler;

import tokens.TokenService;

/**
 * handle registers the token change listener on the delivered source, to be told on the worker.
 */
public final class ActionRunner implements Deferred.Handler {
    public final Object worker;
    public final Object listener;

    public ActionRunner(Object worker, Object listener) {
        this.worker = worker;
        this.listener = listener;
    }

    @Override
    public void handle(ValueProvider event) {
        ((ClientTokenSource) event.get()).addTokenListener((Scheduler.Worker) worker, (TokenService.TokenChangeListener) listener);
    }
}
