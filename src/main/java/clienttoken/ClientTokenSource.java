/*
 * Passes the given Callable straight to TokenSource and adds no behavior of its own.
 */
package clienttoken;

import java.util.concurrent.Callable;

import tokens.TokenSource;

/**
 * This app client's token.
 */
public final class ClientTokenSource extends TokenSource {
    public ClientTokenSource(Callable<String> backEnd) {
        super(backEnd);
    }
}
