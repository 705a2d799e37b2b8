/*
 * Callback interface with one method per ad event, none of them returning anything.
 */
package scar;

/**
 * Hears what happens to a SCAR ad: load, open, click, close, or a failed load with its code and
 * text.
 */
public interface ScarAdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int code, String message);

    void onAdLoaded();

    void onAdOpened();
}
