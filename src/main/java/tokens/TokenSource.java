/*
 * Calls its back end on every getToken and wraps the outcome in an already-finished Task. A token
 * that differs from the previous one is recorded and pushed to every registered change listener
 * before the Task is returned. Listeners added through addTokenListener only schedule the call on
 * their own worker.
 */
package tokens;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import scheduling.Scheduler;

import tasks.Task;

import tokenresult.TokenResult;

/**
 * A source of tokens. Its back end is a stand-in handed in by the creator: it answers with a token
 * or throws the failure.
 */
public class TokenSource {
    public final List<TokenService.TokenChangeListener> tokenListeners = new CopyOnWriteArrayList<>();
    private final Callable<String> backEnd;
    private String lastToken;

    public TokenSource(Callable<String> backEnd) {
        this.backEnd = backEnd;
    }

    public Task getToken() {
        try {
            // A back-end failure leaves lastToken and the listeners untouched and comes back as a
            // failed Task.
            String token = backEnd.call();
            // A token other than the last one handed out is a change, told to every listener.
            if (!Objects.equals(token, lastToken)) {
                // Set before the listeners run, so if one throws, the catch returns a failed Task
                // and a later call with the same token does not notify again.
                lastToken = token;
                for (TokenService.TokenChangeListener listener : tokenListeners) {
                    listener.onTokenChange(token);
                }
            }
            return Task.forResult(new TokenResult(token));
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    public void addTokenListener(Scheduler.Worker worker, TokenService.TokenChangeListener listener) {
        // Wraps the listener so that each change is scheduled on worker instead of running inside
        // getToken's loop.
        tokenListeners.add(token -> worker.schedule(() -> listener.onTokenChange(token)));
    }
}
