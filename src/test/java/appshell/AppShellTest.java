/*
 * Starts MainActivity under Robolectric and checks the app-wide wiring that start-up sets up. The
 * checks cover one application instance reached through RuntimeEnvironment, AppHelpers and
 * AppContext, nine file system providers with "file" first, and the activity being tracked in
 * AppState and by AdsController. Unity Ads must also be initialized. The other tests check that an
 * activity outside the AppActivity hierarchy is refused, and how AppState.resolveUiMode maps night
 * mode codes.
 */
package appshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;

import app.core.AppContext;
import app.core.AppHelpers;

import com.ads.appAds.Ads.AdsController;
import com.unity3d.ads.UnityAds;

import filesystem.ProviderRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void startCreatesTheAppAndItsLauncher() {
        // setup() drives the activity through create, start and resume, so every registration made
        // during those steps is in place before the asserts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof FilesApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppHelpers.Companion.getApplication());
        assertSame(AppHelpers.Companion.getApplication(), AppContext.application());
        assertEquals("file", ProviderRegistry.installedProviders.get(0).getScheme());
        assertEquals(9, ProviderRegistry.installedProviders.size());
        assertTrue(AppState.activities.contains(activity));
        assertSame(activity, AdsController.Companion.getCurrentActivity());
        assertTrue(UnityAds.isInitialized());

        // After destroy the activity is gone from AppState.activities, so tracking follows the
        // activity lifecycle in both directions.
        controller.destroy();
        assertFalse(AppState.activities.contains(activity));
    }

    @Test
    public void activityOutsideAppStateIsRefused() {
        // A plain Activity fails during setup() itself, so the refusal happens in a lifecycle step
        // and not in a later call.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> Robolectric.buildActivity(Activity.class).setup());
        assertTrue(e.getMessage().startsWith("Activity must extend AppActivity"));
    }

    @Test
    @Config(qualifiers = "night")
    public void resolveUiModeForcesOnlyOnAndOff() {
        // The "night" qualifier puts the system in night mode. ON and OFF force their own result,
        // while FOLLOW_SYSTEM takes the system's night setting and so also yields
        // UI_MODE_NIGHT_YES.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(Configuration.UI_MODE_NIGHT_YES, AppState.resolveUiMode(NightMode.ON.getCode(), activity));
        assertEquals(Configuration.UI_MODE_NIGHT_NO, AppState.resolveUiMode(NightMode.OFF.getCode(), activity));
        assertEquals(Configuration.UI_MODE_NIGHT_YES, AppState.resolveUiMode(NightMode.FOLLOW_SYSTEM.getCode(), activity));
    }
}
