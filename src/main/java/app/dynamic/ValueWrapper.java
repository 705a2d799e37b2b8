/*
 * Extending Binder lets the wrapper pass as an IBinder, and the wrapped value is held as a plain
 * final field.
 */
package app.dynamic;

import android.os.Binder;

/** Wraps a value in a binder so that it can be handed to a remote interface. */
public final class ValueWrapper<T> extends Binder {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
