/*
 * Tests AdsController's interstitial path under Robolectric. Loading depends on the
 * enableAnotherAds flag in the "SHARED_NAME" preferences. A failed load clears the UnityAdsHolder
 * and runs the callback. Showing changes the static counter and the adShowing flag and calls back
 * into the activity through OnCompleteShowOpenAd and AppState.Callback. A last test checks that
 * the controller's database belongs to the FirebaseApp named "ads".
 */
package com.ads.appAds.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import appshell.AppState;
import appshell.MainActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.UnityAds;

import kotlin.Unit;

import listeners.OnCompleteShowOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsControllerTest {

    /** A launcher that hears the ad callbacks. */
    public static class ListeningActivity extends MainActivity implements OnCompleteShowOpenAd, AppState.Callback {
        /**
         * Both counts are raised by the activity's own callbacks, so the tests can tell how often
         * the controller reached the activity.
         */
        int completed;
        int changed;

        @Override
        public void onComplete() {
            completed++;
        }

        @Override
        public void onChanged() {
            changed++;
        }
    }

    /**
     * This is an instance field and JUnit 4 builds a new test instance for each test method, so
     * each test starts counting caller callbacks from 0.
     */
    private final int[] completions = new int[1];

    private UnityAdsHolder loadInterstitial(AdsController controller, boolean enabled) {
        // commit() writes the flag at once, so the loader reads the new value. The holder is then
        // reset to unloaded, so every call starts from the same state whatever an earlier load
        // left.
        controller.getActivity().getSharedPreferences("SHARED_NAME", Context.MODE_PRIVATE)
                .edit().putBoolean("enableAnotherAds", enabled).commit();
        UnityAdsHolder holder = controller.getFullscreenAdHelper();
        holder.setLoaded(false);
        new InterstitialLoader(controller, () -> { completions[0]++; return Unit.INSTANCE; }).invoke();
        return holder;
    }

    @Test
    public void interstitialLoadsOnlyWhenEnabled() {
        AdsController controller = Robolectric.buildActivity(MainActivity.class).setup().get().adsController;

        // When disabled, nothing loads and the callback runs once. When enabled, the holder loads
        // and the count stays at 1, so the callback stands in for a load only when none happens.
        UnityAdsHolder holder = loadInterstitial(controller, false);
        assertFalse(holder.getLoaded());
        assertEquals(1, completions[0]);

        holder = loadInterstitial(controller, true);
        assertTrue(holder.getLoaded());
        assertEquals(1, completions[0]);
    }

    @Test
    public void failedLoadClearsHolderAndCallsBack() {
        UnityAdsHolder holder = Robolectric.buildActivity(MainActivity.class).setup().get().adsController.getFullscreenAdHelper();
        holder.setLoaded(true);
        // Simulates a NO_FILL failure for the "Interstitial_Android" placement on a holder first
        // marked as loaded.
        new AdLoadListener(holder, () -> { completions[0]++; return Unit.INSTANCE; })
                .onUnityAdsFailedToLoad("Interstitial_Android", UnityAds.UnityAdsLoadError.NO_FILL, "no fill");
        assertFalse(holder.getLoaded());
        assertEquals(1, completions[0]);
    }

    @Test
    public void showInterstitialCountsCompletesAndNotifies() {
        ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
        AdsController controller = activity.adsController;
        loadInterstitial(controller, true);
        int before = AdsController.getCounter();
        // adShowing is set first, so the assert after the show proves that the show clears it.
        AdsController.setAdShowing(true);

        controller.showInterstitial(() -> { completions[0]++; return Unit.INSTANCE; });
        // Idling the main looper runs the callbacks the show posted. Before this, neither the
        // counter nor the activity counts would have changed.
        shadowOf(Looper.getMainLooper()).idle();
        // A completed show raises the static counter by exactly getRetryLimit(), and the
        // activity's two callbacks each run once instead of the caller's.
        assertEquals(before + controller.getRetryLimit(), AdsController.getCounter());
        assertFalse(AdsController.isAdShowing());
        assertEquals(1, activity.completed);
        assertEquals(1, activity.changed);

        // The shown ad is used up: the caller's callback runs instead.
        controller.showInterstitial(() -> { completions[0]++; return Unit.INSTANCE; });
        // The caller's callback ran once here, while the activity counts did not move.
        assertEquals(1, completions[0]);

        // Loaded as far as the holder knows, but not in the SDK: the show fails and counts nothing.
        controller.getFullscreenAdHelper().setLoaded(true);
        controller.showInterstitial(() -> { completions[0]++; return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        // The counter is unchanged, yet the activity callbacks still run a second time and the
        // caller's callback does not.
        assertEquals(before + controller.getRetryLimit(), AdsController.getCounter());
        assertEquals(2, activity.completed);
        assertEquals(2, activity.changed);
        assertEquals(1, completions[0]);
    }

    @Test
    public void databaseIsTheStartedAdsAppsOne() {
        // The controller's database is the FirebaseDatabase instance of the FirebaseApp named
        // "ads".
        assertSame(FirebaseDatabase.getInstance(FirebaseApp.getInstance("ads")), AdsController.getDatabase());
    }
}
