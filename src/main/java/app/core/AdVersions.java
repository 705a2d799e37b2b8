/*
 * Static aliases of the AdVersion constants; each field is the same enum object, so == comparisons
 * work with either.
 */
package app.core;

/** The ad versions by the flag that selects them. */
public final class AdVersions {
    public static final AdVersion PRIMARY = AdVersion.PRIMARY;
    public static final AdVersion SECONDARY = AdVersion.SECONDARY;
    public static final AdVersion FALLBACK = AdVersion.FALLBACK;

    private AdVersions() {
    }
}
