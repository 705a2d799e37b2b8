// Stands in for the mobile ads SDK's ad listener (com.google.android.gms.ads.AdListener): the SDK
// calls these on ad events.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was clicked. */
    public void onAdClicked() {
    }

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The load failed. */
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    /** The ad loaded. */
    public void onAdLoaded() {
    }

    /** The ad opened. */
    public void onAdOpened() {
    }
}
