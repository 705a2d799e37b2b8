// Stands in for Google Mobile Ads' InterstitialAd: a load completes at once (or fails without an
// ad unit id), and load, show, click and close are reported through the ad listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

public final class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener adListener;
    public boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (TextUtils.isEmpty(adUnitId)) {
            adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: no ad unit id"));
            return;
        }
        loaded = true;
        // This is reported at once on the caller's thread, where the SDK loads over the network
        // and calls back later.
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        adListener.onAdOpened();
    }

    /** The user taps the shown ad. */
    public void click() {
        adListener.onAdClicked();
    }

    /** The user closes the shown ad. */
    public void close() {
        adListener.onAdClosed();
    }
}
