/*
 * Holds what every SCAR ad needs to load and to report errors, and leaves show and the SDK-level
 * load to subclasses. Callers normally use the one-argument loadAd. It builds the SDK request from
 * the entry's adString and passes it to the subclass's two-argument loadAd.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import scarcore.ScarContext;
import scarmodel.AdLoadListener;
import scarmodel.AdRequest;
import scarregistry.AdEntry;

/**
 * A SCAR ad: keeps what its load needs and builds the SDK request from the registry entry.
 */
public abstract class ScarAd {
    public final Context context;
    public final AdRequest request;
    public final AdEntry adMetadata;
    public final ScarContext errorHandler;

    public ScarAd(Context context, AdRequest request, AdEntry adMetadata, ScarContext errorHandler) {
        this.context = context;
        this.request = request;
        this.adMetadata = adMetadata;
        this.errorHandler = errorHandler;
    }

    public abstract void show(Activity activity);

    /**
     * Each ad type implements this; the overload below is the usual entry point.
     */
    public abstract void loadAd(com.google.android.gms.ads.AdRequest adRequest, AdLoadListener callback);

    public void loadAd(AdLoadListener callback) {
        loadAd(new com.google.android.gms.ads.AdRequest(adMetadata.adString), callback);
    }
}
