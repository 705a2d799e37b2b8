/*
 * Starts loading one interstitial ad and, once the load reports success, puts the wrapper into the
 * owning adapter's loadedAds under the request's ad unit id.
 */
package scar.ads;

import ads.InterstitialAdWrapper;
import scarmodel.AdLoadListener;
import scarmodel.AdRequest;

public final class InterstitialLoader implements Runnable {

    public final ScarAdapter owner;
    public final InterstitialAdWrapper loader;
    public final AdRequest request;

    public InterstitialLoader(ScarAdapter owner, InterstitialAdWrapper loader, AdRequest request) {
        this.owner = owner;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        loader.loadAd(
            new AdLoadListener() {
                @Override public final void onAdLoaded() {
                    owner.loadedAds.put(request.adUnitId, loader);
                }
            }
        );
    }
}
