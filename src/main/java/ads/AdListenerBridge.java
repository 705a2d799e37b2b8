/*
 * Adapts Google Mobile Ads AdListener callbacks to a ScarAdListener handler. The constructor
 * builds one anonymous listener that forwards clicks, closes, opens, load failures and successful
 * loads to the handler. Callers pass getListener() to the ad, and setCallback registers an
 * optional AdLoadListener that is also told of a successful load, after the handler.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import scarmodel.AdLoadListener;
import scar.ScarAdListener;

public final class AdListenerBridge {
    public ScarAdListener handler;
    public AdListener listener;
    public AdLoadListener callback;

    public AdListenerBridge(ScarInterstitialAdHandler handler) {
        this.handler = handler;
        listener = new AdListener() {
            @Override
            public void onAdClicked() {
                AdListenerBridge.this.handler.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                AdListenerBridge.this.handler.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // The LoadAdError is flattened into its numeric code and its string form before it
                // reaches the handler.
                AdListenerBridge.this.handler.onAdFailedToLoad(adError.getCode(), adError.toString());
            }

            @Override
            public void onAdLoaded() {
                AdListenerBridge.this.handler.onAdLoaded();
                // The callback is read when the load completes, not at construction, so one set
                // before loading takes effect; a null callback is skipped.
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                AdListenerBridge.this.handler.onAdOpened();
            }
        };
    }

    public AdListener getListener() {
        return listener;
    }

    public void setCallback(AdLoadListener callback) {
        this.callback = callback;
    }
}
