/*
 * Checks an overlay's launch info, starts a copy of its intent through ActivityLauncher, and
 * reports the result to two optional listeners.
 */
package overlay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import ads.debug.ActivityLauncher;
import app.core.DebugLog;

/**
 * Starts the intent of an overlay's launch info (in a new task outside an activity) and tells the
 * listeners how it went.
 */
public final class OverlayLauncher {
    private OverlayLauncher() {
    }

    /** Returns whether an activity was started. */
    public static boolean launch(Context context, AdOverlayInfoParcel.LaunchInfo info,
            AdOverlayInfoParcel.LeaveListener leaveListener, AdOverlayInfoParcel.LaunchListener launchListener) {
        // Missing info or a missing intent returns false without calling either listener.
        if (info == null || info.intent == null) {
            DebugLog.warn("No intent data for launcher overlay.");
            return false;
        }
        // Copying keeps the added flag off the intent held in info.
        Intent intent = new Intent(info.intent);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ActivityLauncher.launch(context, intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.warn(e.getMessage());
            if (launchListener != null) {
                launchListener.onLaunched(false);
            }
            return false;
        }
        // On success the leave notice comes before launchListener hears true.
        if (leaveListener != null) {
            leaveListener.onLeaveApplication();
        }
        if (launchListener != null) {
            launchListener.onLaunched(true);
        }
        return true;
    }
}
