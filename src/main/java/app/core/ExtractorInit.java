package app.core;

/**
 * Reading MARKER makes sure the extractors' setup class is initialized; it holds no state.
 */
public final class ExtractorInit {
    public static int MARKER;

    private ExtractorInit() {
    }
}
