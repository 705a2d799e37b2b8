/*
 * Looks up the current activity and, if it implements AppState.Callback, calls onChanged; a null
 * activity fails the instanceof test, so nothing happens.
 */
package tasks;

import android.app.Activity;

import appshell.AppState;

import com.ads.appAds.Ads.AdsController;

/** On the UI thread, tells the current activity that the ad state changed, if it listens. */
public final class UiNotifyTask implements Runnable {
    @Override
    public void run() {
        Activity activity = AdsController.Companion.getCurrentActivity();
        if (activity instanceof AppState.Callback) {
            ((AppState.Callback) activity).onChanged();
        }
    }
}
