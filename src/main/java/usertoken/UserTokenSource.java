/*
 * Supplies the signed-in user's token by passing the given callable to TokenSource, and adds
 * nothing of its own.
 */
package usertoken;

import java.util.concurrent.Callable;

import tokens.TokenSource;

/**
 * The signed-in user's token.
 */
public final class UserTokenSource extends TokenSource {
    public UserTokenSource(Callable<String> backEnd) {
        super(backEnd);
    }
}
