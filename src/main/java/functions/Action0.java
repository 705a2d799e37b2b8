/*
 * A callback with no arguments and no result, run through invoke.
 */
package functions;

/** An action that takes nothing and returns nothing. */
public interface Action0 {

    void invoke();
}
