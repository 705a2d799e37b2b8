/*
 * Loads interstitial and rewarded ads: each request builds an ad object from the Android context,
 * the registry entry for the request's ad unit id and the shared scar context, then hands it to
 * TaskRunner inside a loader task that records it in loadedAds once loaded. The registry created
 * here is shared with the handler factory.
 */
package scar.ads;

import app.core.TaskRunner;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scarcore.ScarAdapterBase;
import scarcore.ScarContext;

import ads.InterstitialAdWrapper;
import ads.RewardedAdLoader;

import scarmodel.AdRequest;

import scarregistry.AdHandlerFactory;
import scarregistry.AdRegistry;

public final class ScarAdapter extends ScarAdapterBase {

    public AdRegistry registry;

    public ScarAdapter(ScarContext scarContext) {
        super(scarContext);
        registry = new AdRegistry(0);

        // The handler factory gets the same registry that the load methods read entries from.
        adHandlerFactory = new AdHandlerFactory(registry);
    }

    @Override
    public final void loadInterstitial(
        Context context,
        AdRequest adRequest,
        ScarInterstitialAdHandler handler
    ) {
        // Built before the task is handed off; loading starts only when TaskRunner runs the
        // InterstitialLoader.
        InterstitialAdWrapper loader =
            new InterstitialAdWrapper(
                context,
                registry.entries.get(adRequest.adUnitId),
                adRequest,
                scarContext,
                handler
            );

        /*
         * Runs the loader; once the ad has loaded it is stored under its ad unit id.
         */
        TaskRunner.execute(new InterstitialLoader(this, loader, adRequest));
    }

    @Override
    public final void loadRewarded(
        Context context,
        AdRequest adRequest,
        ScarRewardedAdHandler handler
    ) {
        RewardedAdLoader loader =
            new RewardedAdLoader(
                context,
                registry.entries.get(adRequest.adUnitId),
                adRequest,
                scarContext
            );

        /*
         * Runs the loader; once the ad has loaded it is stored under its ad unit id.
         */
        TaskRunner.execute(new RewardedLoader(this, loader, adRequest));
    }

}
