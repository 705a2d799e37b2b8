/*
 * Supplies tokens from a UserTokenSource that arrives later through a Deferred. The constructor
 * registers a StoragesListener, which stores the delivered source in tokenRef, and until then
 * getToken answers with a null token. Listener registration is queued on the same Deferred through
 * BreadcrumbMenuListener.
 */
package app.listener;

import java.util.concurrent.atomic.AtomicReference;

import deferred.Deferred;

import providers.DeferredProvider;

import scheduling.Scheduler;

import tokens.TokenCallbackAdapter;
import tokens.TokenService;

import usertoken.UserTokenSource;

public final class TokenProvider implements TokenService {
    public final Deferred<UserTokenSource> provider;
    public final AtomicReference<UserTokenSource> tokenRef;

    public TokenProvider(Deferred<UserTokenSource> provider) {
        this.provider = provider;
        this.tokenRef = new AtomicReference<>(null);

        ((DeferredProvider) provider).whenAvailable(new StoragesListener(this));
    }

    @Override
    public void addTokenChangeListener(Scheduler.Worker listener, TokenService.TokenChangeListener callback) {
        // Once the source arrives, the handler registers the callback with it, to be told on the
        // worker.
        ((DeferredProvider) provider).whenAvailable(new BreadcrumbMenuListener(listener, callback));
    }

    @Override
    public void getToken(boolean showHiddenFiles, TokenCallbackAdapter callback) {
        UserTokenSource source = tokenRef.get();

        // Success goes through FragmentCallbacks, which passes the token string to
        // callback.onToken. Failure goes through FileListCallbacks, which posts the error message
        // to the adapter's executor.
        if (source != null) {
            source
                .getToken()
                .addSuccessListener(new FragmentCallbacks(callback))
                .addFailureListener(new FileListCallbacks(callback));
        } else {
            callback.onToken(null);
        }
    }
}
