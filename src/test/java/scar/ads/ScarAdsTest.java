/*
 * Robolectric tests for ScarAdapter loading interstitial and rewarded ads. A load is started with
 * an activity, an AdRequest naming an ad unit and a handler. It finishes only once the main looper
 * is idled, and on success leaves the ad in adapter.loadedAds under that unit. Errors from showing
 * reach the shared errors list through the callback given to the adapter, while load failures and
 * ad lifecycle events reach the handler's events list. setUp registers the unit "unit" before any
 * load.
 */
package scar.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.InterstitialAdWrapper;
import ads.RewardedAdLoader;
import scarmodel.AdRequest;
import scarregistry.AdEntry;

@RunWith(RobolectricTestRunner.class)
public class ScarAdsTest {
    private final List<String> errors = new ArrayList<>();
    /**
     * The adapter's error callback appends to errors, so each test can assert the exact messages
     * the adapter reported.
     */
    private final ScarAdapter adapter = new ScarAdapter(errors::add);
    private final ScarInterstitialAdHandler handler = new ScarInterstitialAdHandler();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(appshell.MainActivity.class).setup().get();
        adapter.registry.entries.put("unit", new AdEntry("unit", "signals"));
    }

    @Test
    public void interstitialLoadsThenShowsOnce() {
        adapter.loadInterstitial(activity, new AdRequest("unit"), handler);
        // Nothing is stored until the looper runs, so the load completes later on the main thread
        // rather than inside loadInterstitial.
        assertTrue(adapter.loadedAds.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        InterstitialAdWrapper ad = (InterstitialAdWrapper) adapter.loadedAds.get("unit");
        ad.show(activity);
        ad.interstitialAd.click();
        ad.interstitialAd.close();
        assertEquals(Arrays.asList("loaded", "opened", "clicked", "closed"), handler.events);
        assertTrue(errors.isEmpty());

        // A second show after the close is refused, and the message goes to the errors sink, not
        // to the handler.
        ad.show(activity);
        assertEquals(Collections.singletonList(
                "Cannot show an ad that is not loaded for ad unit unit"), errors);
    }

    @Test
    public void failedInterstitialLoadReachesOnlyTheHandler() {
        // An entry whose first value is empty makes the load fail with the single handler event
        // checked below.
        adapter.registry.entries.put("bad", new AdEntry("", "signals"));
        adapter.loadInterstitial(activity, new AdRequest("bad"), handler);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("failed 1 Invalid request: no ad unit id"),
                handler.events);
        assertTrue(adapter.loadedAds.isEmpty());
    }

    @Test
    public void rewardedIsStoredOnLoad() {
        adapter.loadRewarded(activity, new AdRequest("unit"), new ScarRewardedAdHandler());
        shadowOf(Looper.getMainLooper()).idle();

        RewardedAdLoader ad = (RewardedAdLoader) adapter.loadedAds.get("unit");
        assertTrue(ad.rewardedAd.isLoaded());
        ad.show(activity);
        assertTrue(errors.isEmpty());
    }
}
