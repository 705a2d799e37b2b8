/*
 * Immutable base holding a value; the package-private constructor limits subclasses to this
 * package.
 */
package states;

/** What a loader last published: its value, with how it was reached. */
public abstract class DataState<T> {

    private final T value;

    DataState(T value) {
        this.value = value;
    }

    public T value() {
        return value;
    }
}
