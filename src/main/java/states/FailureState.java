/*
 * Pairs a value with a Throwable; value() is inherited from DataState.
 */
package states;

/** A failed load: the value published before it, and the failure. */
public final class FailureState<T> extends DataState<T> {

    public final Throwable throwable;

    public FailureState(T value, Throwable throwable) {
        super(value);
        this.throwable = throwable;
    }
}
