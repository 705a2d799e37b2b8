/*
 * Groups three values that the constructor sets once and exposes as final fields; the int kind is
 * stored as given, with no range check.
 */
package binding;

import app.core.HandlerParams;
import common.Dependency;

/** A handler bound to its dependency, of a kind, with its parameters. */
public final class BoundHandler {
    public final Dependency dependency;
    public final int kind;
    public final HandlerParams params;

    public BoundHandler(Dependency dependency, int kind, HandlerParams params) {
        this.dependency = dependency;
        this.kind = kind;
        this.params = params;
    }
}
