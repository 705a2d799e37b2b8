/*
 * One-method callback with no arguments, for an ad having loaded.
 */
package scarmodel;

/**
 * Hears that an ad has loaded.
 */
public interface AdLoadListener {
    void onAdLoaded();
}
