/*
 * Holds only the RefreshListener callback interface; the class itself cannot be instantiated.
 */
package refresh;

/**
 * Pull-to-refresh layout; only its listener is used.
 */
public final class RefreshLayout {
    private RefreshLayout() {
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
