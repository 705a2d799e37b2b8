/*
 * Base for adapters that load interstitial and rewarded ads, each load reporting to the handler it
 * is given; subclasses supply both loads. Errors go to the shared scarContext, and loaded ads are
 * kept in loadedAds.
 */
package scarcore;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.ScarAd;
import scarmodel.AdRequest;
import scarregistry.AdHandlerFactory;

/**
 * Loads SCAR ads; the loaded ones are kept by ad unit id.
 */
public abstract class ScarAdapterBase {
    public final ScarContext scarContext;
    /**
     * Not final and not set by the constructor, so it is null until assigned.
     */
    public AdHandlerFactory adHandlerFactory;
    /**
     * A ConcurrentHashMap, so neither ad unit ids nor ads may be null here.
     */
    public final Map<String, ScarAd> loadedAds = new ConcurrentHashMap<>();

    public ScarAdapterBase(ScarContext scarContext) {
        this.scarContext = scarContext;
    }

    public abstract void loadInterstitial(Context context, AdRequest adRequest,
            ScarInterstitialAdHandler handler);

    public abstract void loadRewarded(Context context, AdRequest adRequest,
            ScarRewardedAdHandler handler);
}
