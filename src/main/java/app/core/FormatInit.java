package app.core;

/**
 * Reading MARKER makes sure the formats' setup class is initialized; it holds no state.
 */
public final class FormatInit {
    public static int MARKER;

    private FormatInit() {
    }
}
