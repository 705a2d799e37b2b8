/*
 * Shows and loads a rewarded ad for one registry entry through the SDK's RewardedAd, which the
 * constructor creates once for the entry's ad unit id. If the ad has not loaded yet, show does not
 * show it and reports a not-loaded error through the shared error handler. loadAd passes the SDK's
 * loaded event on to the caller's listener.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import scar.AdErrors;
import scarcore.ScarContext;
import scarmodel.AdLoadListener;
import scarmodel.AdRequest;
import scarregistry.AdEntry;

public final class RewardedAdLoader extends ScarAd {

    public final RewardedAd rewardedAd;

    public RewardedAdLoader(Context context, AdEntry entry, AdRequest request, ScarContext scarContext) {
        super(context, request, entry, scarContext);
        // Has to run after super, because super is what sets context and adMetadata, and both are
        // read here.
        rewardedAd = new RewardedAd(this.context, adMetadata.getAdUnitId());
    }

    @Override
    public void show(Activity activity) {
        if (rewardedAd.isLoaded()) {
            rewardedAd.show(activity);
        } else {
            errorHandler.handleError(AdErrors.notLoaded(adMetadata));
        }
    }

    @Override
    public void loadAd(com.google.android.gms.ads.AdRequest adRequest, final AdLoadListener callback) {
        rewardedAd.loadAd(adRequest, new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
            }
        });
    }
}
