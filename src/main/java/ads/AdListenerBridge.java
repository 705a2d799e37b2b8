package ads;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import scarmodel.AdLoadListener;
import s4.j_2;
import scar.ScarAdListener;

/**
 * Forwards every listener event to the handler; the load callback hears only about successful
 * loads.
 */
public final class AdListenerBridge {
    public ScarAdListener handler;
    public s4.c_2 listener;
    public AdLoadListener callback;

    public AdListenerBridge(ScarInterstitialAdHandler handler) {
        this.handler = handler;
        listener = new s4.c_2() {
            @Override
            public void onAdClicked() {
                AdListenerBridge.this.handler.onAdClicked();
            }

            @Override
            public void a() {
                AdListenerBridge.this.handler.onAdClosed();
            }

            @Override
            public void b(j_2 adError) {
                AdListenerBridge.this.handler.onAdFailedToLoad(adError.b, adError.toString());
            }

            @Override
            public void d() {
                AdListenerBridge.this.handler.onAdLoaded();
                // The callback is optional; loads before setCallback reach only the handler.
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void e() {
                AdListenerBridge.this.handler.onAdOpened();
            }
        };
    }

    public s4.c_2 getListener() {
        return listener;
    }

    /**
     * Replaces any earlier callback; the listener reads the field when an event fires, so the
     * latest one is used.
     */
    public void setCallback(AdLoadListener callback) {
        this.callback = callback;
    }
}
