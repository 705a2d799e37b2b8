/*
 * Immutable pair of ad unit id and ad string; getAdUnitId returns the same field and is what
 * AdErrors.notLoaded reads.
 */
package scarregistry;

/**
 * The registry's entry for one ad unit: its id and the ad string its loads send.
 */
public final class AdEntry {
    public final String adUnitId;
    public final String adString;

    public AdEntry(String adUnitId, String adString) {
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
