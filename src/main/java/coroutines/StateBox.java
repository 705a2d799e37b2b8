/*
 * Wraps any state in a final field; a null state is stored as it is.
 */
package coroutines;

/** Boxes a state that is not complete yet, so it is not taken for a final result. */
public final class StateBox {
    public final Object state;

    public StateBox(Object state) {
        this.state = state;
    }
}
