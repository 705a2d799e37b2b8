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

import java.util.ArrayList;
import java.util.List;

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

    private final int[] completions = new int[1];

    private UnityAdsHolder loadInterstitial(AdsController controller, boolean enabled) {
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
        new AdLoadListener(holder, () -> { completions[0]++; return Unit.INSTANCE; })
                .onUnityAdsFailedToLoad("Interstitial_Android", UnityAds.UnityAdsLoadError.NO_FILL, "no fill");
        assertFalse(holder.getLoaded());
        assertEquals(1, completions[0]);
    }

    @Test
    public void showListenerTracksShowingAndReportsResult() {
        List<Integer> results = new ArrayList<>();
        AdShowListener listener = new AdShowListener(results::add);

        listener.onUnityAdsShowStart("p");
        assertTrue(AdsController.isAdShowing());
        listener.onUnityAdsShowComplete("p", UnityAds.UnityAdsShowCompletionState.SKIPPED);
        assertFalse(AdsController.isAdShowing());
        AdsController.setAdShowing(true);
        listener.onUnityAdsShowFailure("p", UnityAds.UnityAdsShowError.NOT_READY, "not ready");
        assertTrue(AdsController.isAdShowing());
        assertEquals(List.of(1, -1), results);
    }

    @Test
    public void shownCallbackCountsCompletesAndNotifiesOnUiThread() {
        ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
        AdShownCallback callback = new AdShownCallback(activity.adsController);
        int before = AdsController.getCounter();

        callback.invoke(1);
        callback.invoke(-1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + activity.adsController.getRetryLimit(), AdsController.getCounter());
        assertEquals(2, activity.completed);
        assertEquals(2, activity.changed);

        new UiThreadRunner(activity.adsController, () -> { completions[0]++; return Unit.INSTANCE; }).invoke();
        assertEquals(1, completions[0]);
    }

    @Test
    public void databaseProviderUsesTheAdsApp() {
        FirebaseApp app = FirebaseApp.initializeApp("ads");
        assertSame(FirebaseDatabase.getInstance(app), new DatabaseProvider(AdsController.Companion).invoke());
    }
}
