package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import org.json.JSONObject;

import app.client.FlagRegistry;
import services.Services;
import app.util.AppInfo;

// ════════════════════════════════════════════════════════════════════
//  Fills a Bundle with signal data.
//
//  Kind 0 — owner is an AppStatsSignal, extra a ready quality-signals Bundle.
//  Keys written:
//    "quality_signals"         — the passed Bundle, or one built from the source
//    "seq_num"                 — sequence number
//    "session_id"              — only when the source is not restricted
//    "client_purpose_one"      — !restricted
//    "_app_id"                 — when its flag is on
//    "ad_unit_quality_signals" — dload + pcc for the ad unit, when its flag is on
//    "nrwv"                    — counter, when its flag is on and it is positive
//
//  Any other kind — owner and extra are JSONObjects written as
//  "fwd_cld" and "fwd_common_cld" when not null.
// ════════════════════════════════════════════════════════════════════
public final class BundleSignalWriter implements BundleFiller {

    public final Object owner;
    public final int kind;
    public final Object extra;

    public BundleSignalWriter(Object owner, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /** Writes the signals for this writer's kind into the given Bundle. */
    @Override
    public void addSignals(final Object bundle) {
        // Kind 0 casts owner to AppStatsSignal, extra to Bundle and the argument to Bundle. Any
        // other type throws ClassCastException.
        if (kind == 0) {
            final AppStatsSignal source = (AppStatsSignal) owner;
            Bundle signals = (Bundle) extra;
            Bundle bundle1 = (Bundle) bundle;

            final Flag providedFlag = Flags.USE_PROVIDED_QUALITY_SIGNALS;
            if (((Boolean) FlagRegistry.INSTANCE.flags.get(providedFlag)).booleanValue()) {
                // With this flag on, extra is written as it is, and the request tracker is not
                // updated.
                bundle1.putBundle("quality_signals", signals);
            } else {
                final Flag syncFlag = Flags.SYNC_QUALITY_SIGNALS;
                if (((Boolean) FlagRegistry.INSTANCE.flags.get(syncFlag)).booleanValue()) {
                    // With the sync flag on, recording the payload and taking the snapshot happen
                    // together under AppStatsSignal.LOCK. Otherwise the same two steps run
                    // unlocked.
                    synchronized (AppStatsSignal.LOCK) {
                        source.requestTracker.record(source.request.payload);
                        bundle1.putBundle("quality_signals", source.qualitySignals.toBundle());
                    }
                } else {
                    source.requestTracker.record(source.request.payload);
                    bundle1.putBundle("quality_signals", source.qualitySignals.toBundle());
                }
            }
            bundle1.putString("seq_num", source.seqNum);
            // When settings are restricted, session_id is left out, and client_purpose_one below
            // is written as false.
            if (!source.settings.isRestricted()) bundle1.putString("session_id", source.sessionId);
            bundle1.putBoolean("client_purpose_one", !source.settings.isRestricted());

            final Flag appIdFlag = Flags.INCLUDE_APP_ID;
            if (((Boolean) FlagRegistry.INSTANCE.flags.get(appIdFlag)).booleanValue()) {
                // A RemoteException is reported and only "_app_id" is skipped. The keys after it
                // are still written.
                try {
                    bundle1.putString("_app_id", AppInfo.getAppId(source.context));
                } catch (RemoteException re) {
                    Services.INSTANCE.state.reportException("AppStatsSignal_AppId", re);
                }
            }

            final Flag adUnitFlag = Flags.INCLUDE_AD_UNIT_QUALITY_SIGNALS;
            // The ad-unit bundle needs both the flag and a non-null ad unit id. Otherwise the key
            // is absent.
            if (((Boolean) FlagRegistry.INSTANCE.flags.get(adUnitFlag)).booleanValue() && source.request.adUnitId != null) {
                Bundle bundle2 = new Bundle();
                final AdUnitStats stats = source.adUnitStats;
                final String adUnitId = source.request.adUnitId;
                Long l = (Long) stats.downloadTimes.get(adUnitId);
                // -1 marks an ad unit with no recorded download time. pcc below falls back to 0
                // when there is no count.
                bundle2.putLong("dload", l == null ? -1L : l.longValue());

                Integer n = (Integer) stats.pccCounts.get(adUnitId);
                bundle2.putInt("pcc", n == null ? 0 : n.intValue());
                bundle1.putBundle("ad_unit_quality_signals", bundle2);
            }
            final Flag nrwvFlag = Flags.INCLUDE_NRWV;
            // nrwv is written only when the counter is above 0, so a zero or negative count leaves
            // the key out.
            if (((Boolean) FlagRegistry.INSTANCE.flags.get(nrwvFlag)).booleanValue()
                    && Services.INSTANCE.state.nrwvCount.get() > 0) {
                bundle1.putInt("nrwv", Services.INSTANCE.state.nrwvCount.get());
            }
            return;
        }
        {
            // Every kind other than 0 takes this path. A null owner or extra just leaves its key
            // out.
            final JSONObject jsonObject = (JSONObject) owner;
            final Bundle bundle2 = (Bundle) bundle;
            if (jsonObject != null) {
                bundle2.putString("fwd_cld", jsonObject.toString());
            }
            final JSONObject jsonObject2 = (JSONObject) extra;
            if (jsonObject2 != null) {
                bundle2.putString("fwd_common_cld", jsonObject2.toString());
            }
        }
    }
}
