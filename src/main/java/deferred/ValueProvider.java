/*
 * A generic supplier interface with a single no-argument get method.
 */
package deferred;

public interface ValueProvider<T> {
    T get();
}
