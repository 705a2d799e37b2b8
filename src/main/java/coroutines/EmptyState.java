/*
 * An immutable flag holder whose toString shows Active or New, giving Empty{New} when isActive is
 * false.
 */
package coroutines;

/** The state of a job with no handlers yet, active or not. */
public final class EmptyState {
    public final boolean isActive;

    public EmptyState(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public String toString() {
        return "Empty{" + (isActive ? "Active" : "New") + "}";
    }
}
