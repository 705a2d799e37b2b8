/*
 * Pairs a context with the handler bound to it, both fixed at construction.
 */
package app.core;

import android.content.Context;

import binding.BoundHandler;

/** A service on a context, with its bound handler. */
public final class ContextService {
    public final Context context;
    public final BoundHandler handler;

    public ContextService(Context context, BoundHandler handler) {
        this.context = context;
        this.handler = handler;
    }
}
