/*
 * Outcome itself only groups the nested Failure, which wraps a Throwable and is Serializable, as
 * Throwable also is.
 */
package outcome;

import java.io.Serializable;

/** The outcome of a call: a failure holds the exception it ended with. */
public final class Outcome {
    private Outcome() {
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
