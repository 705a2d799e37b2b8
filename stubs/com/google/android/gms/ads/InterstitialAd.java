// Stands in for Google Mobile Ads' InterstitialAd: a load completes at once (or fails without an
// ad unit id), and load, show, click and close are reported through the ad listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

public final class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public s4.c_2 adListener;
    public boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(s4.c_2 adListener) {
        this.adListener = adListener;
    }

    public void loadAd(s4.e_2 adRequest) {
        if (TextUtils.isEmpty(adUnitId)) {
            adListener.b(new s4.j_2(1, "Invalid request: no ad unit id"));
            return;
        }
        loaded = true;
        adListener.d();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        adListener.e();
    }

    /** The user taps the shown ad. */
    public void click() {
        adListener.onAdClicked();
    }

    /** The user closes the shown ad. */
    public void close() {
        adListener.a();
    }
}
