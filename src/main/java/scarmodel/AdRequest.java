/*
 * Immutable request holding only the ad unit id to load.
 */
package scarmodel;

/**
 * Asks for an ad of one ad unit.
 */
public final class AdRequest {
    public final String adUnitId;

    public AdRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
