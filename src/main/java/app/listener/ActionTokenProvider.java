/*
 * Supplies tokens from a ClientTokenSource that arrives later through a Deferred. The constructor
 * asks the provider to run a DeferredTokenHandler once the source is available. getToken reads
 * tokenRef, which starts out null, and until it holds a source callers get a null token. Change
 * listeners are queued on the same Deferred through ActionRunner.
 */
package app.listener;

import clienttoken.ClientTokenSource;

import deferred.Deferred;

import handlers.DeferredTokenHandler;

import java.util.concurrent.atomic.AtomicReference;

import providers.DeferredProvider;

import scheduling.Scheduler;

import tasklisteners.IndexedFailureCallback;

import tokenlisteners.TokenSuccessCallback;

import tokens.TokenCallbackAdapter;
import tokens.TokenService;

public final class ActionTokenProvider implements TokenService {
    public final Deferred<ClientTokenSource> provider;
    public final AtomicReference<ClientTokenSource> tokenRef;

    public ActionTokenProvider(Deferred<ClientTokenSource> provider) {
        this.provider = provider;
        // Starts empty so that getToken can tell no source has been delivered yet.
        this.tokenRef = new AtomicReference<>(null);

        ((DeferredProvider) provider).whenAvailable(new DeferredTokenHandler(this));
    }

    @Override
    public void addTokenChangeListener(Scheduler.Worker listener, TokenService.TokenChangeListener callback) {
        // Once the source arrives, the ActionRunner registers the callback with it, to be told on
        // the worker.
        ((DeferredProvider) provider).whenAvailable(new ActionRunner(listener, callback));
    }

    @Override
    public void getToken(boolean nomedia, TokenCallbackAdapter callback) {
        ClientTokenSource source = tokenRef.get();

        // When a source is present, both the success and the failure callback report back to the
        // same adapter.
        if (source != null) {
            source
                .getToken()
                .addSuccessListener(new TokenSuccessCallback(callback))
                .addFailureListener(new IndexedFailureCallback(1, callback));
        } else {
            callback.onToken(null);
        }
    }
}
