/*
 * Adapts a Kotlin no-argument function to Runnable; the Unit the function returns is dropped.
 */
package tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs its callback when scheduled. */
public final class CallbackTask implements Runnable {
    private final Function0<Unit> callback;

    public CallbackTask(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke();
    }
}
