/*
 * Wraps a Google interstitial ad as a ScarAd. The constructor creates the ad for the metadata's ad
 * unit and a bridge to the handler. loadAd attaches that bridge and the load callback, then
 * requests the ad. show displays the ad only if it reports loaded.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import scarmodel.AdLoadListener;
import scarmodel.AdRequest;
import scarregistry.AdEntry;
import scar.AdErrors;
import scarcore.ScarContext;

public final class InterstitialAdWrapper extends ScarAd {

    public InterstitialAd interstitialAd;
    public AdListenerBridge listener;

    public InterstitialAdWrapper(
            final Context context,
            final AdEntry entry,
            final AdRequest request,
            final ScarContext scarContext,
            final ScarInterstitialAdHandler handler) {

        super(context, request, entry, scarContext);
        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId(adMetadata.getAdUnitId());
        listener = new AdListenerBridge(handler);
    }

    @Override
    public void show(Activity activity) {
        // Showing before the load has finished sends a not-loaded error to the error handler
        // instead of showing the ad.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            errorHandler.handleError(AdErrors.notLoaded(adMetadata));
        }
    }

    @Override
    public void loadAd(com.google.android.gms.ads.AdRequest adRequest, AdLoadListener callback) {
        // The listener and callback are set before loadAd so that load events, including an
        // immediate result, reach the handler and callback.
        interstitialAd.setAdListener(listener.getListener());
        listener.setCallback(callback);
        interstitialAd.loadAd(adRequest);
    }
}
