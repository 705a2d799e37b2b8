package clienttoken;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.Task;

import tokenresult.TokenResult;

/**
 * This app client's token. Its back end is a stand-in handed in by the creator: it answers with
 * a token or throws the failure.
 */
public final class ClientTokenSource {
    public final AtomicInteger tokenListeners = new AtomicInteger();
    private final Callable<String> backEnd;

    public ClientTokenSource(Callable<String> backEnd) {
        this.backEnd = backEnd;
    }

    public Task getToken() {
        try {
            return Task.forResult(new TokenResult(backEnd.call()));
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    public void addTokenListener() {
        tokenListeners.incrementAndGet();
    }
}
