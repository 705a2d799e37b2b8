/*
 * A shared holder passed to every debug task and listener, so that they all read and write the
 * same consent and preview state.
 */
package ads.debug;

import android.content.Context;

/**
 * What the ad debug dialog acts on: the context it shows in, the ad's debug info (a query
 * string), the consent to debug actions, and whether creative preview is on.
 */
public final class DebugHost {
    public final Context context;
    public final String debugInfo;
    public final ConsentStatus consentStatus;
    /**
     * Volatile because CreativePreviewTask and ResetTask write it from whichever executor runs
     * them.
     */
    public volatile boolean previewEnabled;

    public DebugHost(Context context, String debugInfo, ConsentStatus consentStatus) {
        this.context = context;
        this.debugInfo = debugInfo;
        this.consentStatus = consentStatus;
    }
}
