// Stands in for Google Mobile Ads' RewardedAd: a load completes at once (or fails without an ad
// unit id) and load and show are reported through the listener handed to the load.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class RewardedAd {
    public final Context context;
    public final String adUnitId;
    public AdListener listener;
    public boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest, AdListener listener) {
        this.listener = listener;
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: no ad unit id"));
            return;
        }
        loaded = true;
        // This is reported at once, where the SDK calls back after a network load.
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The activity is ignored.
     */
    public void show(Activity activity) {
        loaded = false;
        listener.onAdOpened();
    }
}
