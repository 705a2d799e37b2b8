// Stand-in for Google Mobile Ads' overlay info parcel: what an ad overlay (or an in-app browser
// launch) is opened with.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdOverlayInfoParcel implements Parcelable {
    /** What to launch, for the in-app browser case. */
    public LaunchInfo c;
    public ClickListener d;
    public ClickObserver g2;
    /** The overlay listener; none for the in-app browser case. */
    public Object q;
    /** The ad's web view host, which knows the activity it shows in. */
    public AdHost x;
    /** Told when the launch leaves the application. */
    public LeaveListener U1;
    /** The overlay type; 4 is the in-app browser. */
    public int W1;
    public VersionInfo Y1 = new VersionInfo();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the type and one flag are written, and there is no CREATOR, where the SDK parcels
        // every field.
        dest.writeInt(W1);
        dest.writeInt(Y1.useClientJar ? 1 : 0);
    }

    public static final class LaunchInfo {
        public Intent intent;
        public boolean preferActivityContext;
        public LaunchListener launchListener;
    }

    public static final class VersionInfo {
        public boolean useClientJar;
    }

    public interface ClickListener {
        void onAdClicked();
    }

    public interface ClickObserver {
        void notifyClick();
    }

    public interface AdHost {
        Activity getActivity();
    }

    public interface LeaveListener {
        void onLeaveApplication();
    }

    public interface LaunchListener {
        void onLaunched(boolean launched);
    }
}
