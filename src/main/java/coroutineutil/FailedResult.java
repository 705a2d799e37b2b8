/*
 * A non-final holder of the failure's throwable, set once by the constructor.
 */
package coroutineutil;

/** The state of a computation that ended with an exception. */
public class FailedResult {
    public final Throwable cause;

    public FailedResult(Throwable cause) {
        this.cause = cause;
    }
}
