package app.core;

/**
 * Reading value makes sure this class is initialized; it holds no state.
 */
public final class InitMarker {
    public static int value;

    private InitMarker() {
    }
}
