/*
 * Carries a fixed string and a boolean set once by the constructor, and as a BundleFiller copies
 * them into whatever Bundle it is handed.
 */
package app.core;

import android.os.Bundle;

// ─── Writes "gct" into the Bundle, and "de" = "1" when enabled.
public final class GctBundleWriter
        implements BundleFiller {
    public final String gctValue;
    public final boolean enabled;

    @Override
    public void addSignals(final Object obj) {
        // The argument must be an android.os.Bundle; any other type throws ClassCastException.
        Bundle bundle = (Bundle) obj;
        bundle.putString("gct", gctValue);
        if (enabled) {
            bundle.putString("de", "1");
        }
    }

    public GctBundleWriter(final String gctValue, final boolean enabled) {
        this.gctValue = gctValue;
        this.enabled = enabled;
    }
}
