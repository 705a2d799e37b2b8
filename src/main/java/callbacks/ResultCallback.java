/*
 * A single-method interface; the result arrives typed only as Object.
 */
package callbacks;

/** Receives the result of an operation. */
public interface ResultCallback {
    void onResult(Object result);
}
