/*
 * Drives the user-token and client-token providers with sources that arrive late through a
 * DeferredProvider. The shared TokenCallbackAdapter posts every delivery onto the queued list
 * instead of running it, and runQueued drains that list. Together they let each test check both
 * that nothing is heard synchronously and the exact order of events after draining. Before a
 * source is provided, getToken answers with a null token; once it is provided, tokens, change
 * notifications and errors come from it.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import clienttoken.ClientTokenSource;

import connection.AuthRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import providers.DeferredProvider;

import tokens.TokenCallbackAdapter;

import usertoken.UserTokenSource;

public class ListenerTokenProvidersTest {
    private final List<Runnable> queued = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();
    /**
     * Deliveries go through queued::add as the executor, so the listener fires only when runQueued
     * runs the tasks.
     */
    private final TokenCallbackAdapter callback = new TokenCallbackAdapter(queued::add, new AuthRequest.Listener() {
        @Override
        public void onToken(String token) {
            heard.add("token " + token);
        }

        @Override
        public void onError(String message) {
            heard.add("error " + message);
        }
    });

    /**
     * heard is never cleared, so each assertion lists every event since the test began, not just
     * the latest batch.
     */
    private List<String> runQueued() {
        queued.forEach(Runnable::run);
        queued.clear();
        return heard;
    }

    @Test
    public void userTokenAfterSourceArrives() {
        DeferredProvider<UserTokenSource> deferred = new DeferredProvider<>();
        TokenProvider provider = new TokenProvider(deferred);
        UserTokenSource source = new UserTokenSource(() -> "user-1");
        provider.getToken(false, callback);
        provider.addTokenChangeListener(queued::add, token -> heard.add("change " + token));
        // With no source yet, the provider still answers, with a null token, and the change
        // listener is not yet attached to any source.
        assertEquals(List.of("token null"), runQueued());
        assertEquals(0, source.tokenListeners.size());

        deferred.provide(() -> source);
        // Providing the source attaches exactly one token listener to it at that moment, before
        // any further getToken call.
        assertEquals(1, source.tokenListeners.size());
        provider.getToken(false, callback);
        // The change notification is queued when the source arrives, ahead of the second getToken,
        // so "change user-1" comes before "token user-1".
        assertEquals(List.of("token null", "change user-1", "token user-1"), runQueued());
    }

    @Test
    public void userTokenFailureReachesListenerOnAdapterExecutor() {
        DeferredProvider<UserTokenSource> deferred = new DeferredProvider<>();
        TokenProvider provider = new TokenProvider(deferred);
        deferred.provide(() -> new UserTokenSource(() -> {
            throw new IOException("offline");
        }));
        provider.getToken(false, callback);
        // Even a failure is not delivered synchronously; it waits on the adapter's executor like a
        // token would.
        assertTrue(heard.isEmpty());
        assertEquals(List.of("error offline"), runQueued());
    }

    @Test
    public void clientTokenAfterSourceArrives() {
        DeferredProvider<ClientTokenSource> deferred = new DeferredProvider<>();
        ActionTokenProvider provider = new ActionTokenProvider(deferred);
        provider.getToken(true, callback);
        assertEquals(List.of("token null"), runQueued());

        ClientTokenSource source = new ClientTokenSource(() -> "client-1");
        deferred.provide(() -> source);
        // The change listener is added after the source already exists, yet it still receives
        // "change client-1" ahead of the two token deliveries.
        provider.addTokenChangeListener(queued::add, token -> heard.add("change " + token));
        provider.getToken(true, callback);
        provider.getToken(true, callback);
        // Each getToken call yields its own delivery, so two calls give two "token client-1"
        // entries.
        assertEquals(List.of("token null", "change client-1", "token client-1", "token client-1"), runQueued());
    }

    @Test
    public void clientTokenFailurePassesNullMessageUnchanged() {
        DeferredProvider<ClientTokenSource> deferred = new DeferredProvider<>();
        ActionTokenProvider provider = new ActionTokenProvider(deferred);
        deferred.provide(() -> new ClientTokenSource(() -> {
            throw new IllegalStateException();
        }));
        provider.getToken(true, callback);
        assertTrue(heard.isEmpty());
        // An exception without a message reaches onError as null, which string concatenation turns
        // into "null".
        assertEquals(List.of("error null"), runQueued());
    }
}
