/*
 * Single-method int test; implementations decide which values it accepts.
 */
package app.core;

/** Tests an int value. */
public interface IntPredicate {
    boolean isZeroOrOne(int value);
}
