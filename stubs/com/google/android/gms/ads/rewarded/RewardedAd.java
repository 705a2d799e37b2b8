// Stands in for Google Mobile Ads' RewardedAd: a load completes at once (or fails without an ad
// unit id) and load and show are reported through the listener handed to the load.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public final class RewardedAd {
    public final Context context;
    public final String adUnitId;
    public s4.c_2 listener;
    public boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(s4.e_2 adRequest, s4.c_2 listener) {
        this.listener = listener;
        if (TextUtils.isEmpty(adUnitId)) {
            listener.b(new s4.j_2(1, "Invalid request: no ad unit id"));
            return;
        }
        loaded = true;
        listener.d();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        loaded = false;
        listener.e();
    }
}
