/*
 * A generic single-method interface, so a lambda can implement it.
 */
package callback;

/** Called with a value; returns a result. */
public interface Callback<P, R> {
    R call(P value);
}
