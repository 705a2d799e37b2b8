/*
 * A DataState with nothing beyond its value, marking success.
 */
package states;

public final class SuccessState<T> extends DataState<T> {

    public SuccessState(T value) {
        super(value);
    }
}
