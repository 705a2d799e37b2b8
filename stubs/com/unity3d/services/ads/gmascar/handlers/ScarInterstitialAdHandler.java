// Stands in for Unity Ads' SCAR interstitial handler: the events it would send on to Unity Ads
// are kept in order in events.
package com.unity3d.services.ads.gmascar.handlers;

import java.util.ArrayList;
import java.util.List;

import scar.ScarAdListener;

public class ScarInterstitialAdHandler implements ScarAdListener {
    public final List<String> events = new ArrayList<>();

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }

    @Override
    public void onAdFailedToLoad(int code, String message) {
        events.add("failed " + code + " " + message);
    }

    @Override
    public void onAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onAdOpened() {
        events.add("opened");
    }
}
