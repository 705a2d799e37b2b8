/*
 * Already-completed outcome: each add call runs the listener at once on the caller's thread and
 * returns this for chaining.
 */
package tasks;

/**
 * The finished outcome of an operation: a result or an exception. Listeners hear of it as they
 * are added.
 */
public final class Task {
    private final Object result;
    private final Exception exception;

    private Task(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static Task forResult(Object result) {
        return new Task(result, null);
    }

    public static Task forException(Exception exception) {
        return new Task(null, exception);
    }

    public Task addSuccessListener(SuccessListener listener) {
        // Success is judged by a null exception alone, so forException(null) behaves as a success
        // with a null result.
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task addFailureListener(FailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
