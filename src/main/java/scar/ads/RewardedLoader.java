/*
 * Starts loading one rewarded ad; when its listener reports a loaded ad, the loader is put into
 * the owner's loadedAds keyed by the request's ad unit id.
 */
package scar.ads;

import ads.RewardedAdLoader;
import scarmodel.AdLoadListener;
import scarmodel.AdRequest;

public final class RewardedLoader implements Runnable {

    public final ScarAdapter owner;
    public final RewardedAdLoader loader;
    public final AdRequest request;

    public RewardedLoader(ScarAdapter owner, RewardedAdLoader loader, AdRequest request) {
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
