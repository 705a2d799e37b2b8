/*
 * Exercises the ad helper class under Robolectric: how it derives the signals value, snapshots a
 * JSON body into a stream, and logs signals JSON. It also covers web view teardown, child-view
 * iteration, string-tag filtering, launching the ad overlay activity and asynchronous client setup
 * through a future. Each test builds its own AdsUtils or calls its static helpers against the
 * Robolectric application, then checks side effects through ShadowLog and the shadow's queue of
 * started activities. The only state shared across tests is the static DebugState.logEnabled flag,
 * which one test switches on and then back off.
 */
package app.galranex;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import app.core.ClientFuture;
import app.core.DebugState;
import app.core.ValueTag;
import nolog.SilentLogger;
import settings.SettingsProvider;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signals() throws Exception {
        AdsUtils utils = new AdsUtils();
        // The signals value is the settings long narrowed by an int cast, so the comparison casts
        // the same way rather than widening the int.
        assertEquals((int) SettingsProvider.INSTANCE.get().getLongValue(), utils.getSignalsValue());
        assertSame(SilentLogger.INSTANCE, utils.getSignalsType("any"));

        JSONObject body = new JSONObject().put("a", 1);
        InputStream stream = (InputStream) utils.createSignalsStream(body);
        // The body is changed after the stream exists, yet the stream still yields only {"a":1},
        // so createSignalsStream serialises the JSON when it is called rather than when the stream
        // is read.
        body.put("b", 2);
        assertEquals("{\"a\":1}", new String(stream.readAllBytes(), StandardCharsets.UTF_8));

        // The flag must be on before the parse for the log line to appear; it is reset at once so
        // later tests run with logging off.
        DebugState.logEnabled = true;
        assertSame(body, utils.parseSignalsJson(body));
        DebugState.logEnabled = false;
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("GMS AdRequest Signals: ")));
        // parseSignalsJson casts its argument to a JSON object, so a JSON-looking String is
        // rejected rather than parsed.
        assertThrows(ClassCastException.class, () -> utils.parseSignalsJson("{}"));
    }

    @Test
    public void destroyWebViewIsEnabledShutdownCreateGroupHelper() {
        AdsUtils utils = new AdsUtils(3);
        boolean[] destroyed = {false};
        // accept hands the holder to the utility, which calls its single method; the flag flipping
        // proves the callback ran synchronously.
        utils.accept((app.core.WebViewHolder) () -> destroyed[0] = true);
        assertTrue(destroyed[0]);
        assertTrue(utils.isEnabled());
        utils.shutdown();

        LinearLayout group = new LinearLayout(app);
        View a = new View(app);
        View b = new View(app);
        group.addView(a);
        group.addView(b);
        List<View> children = new ArrayList<>();
        // The helper is iterable over the group's children in index order, so a then b.
        AdsUtils.createGroupHelper(group).forEach(children::add);
        assertEquals(List.of(a, b), children);
    }

    @Test
    public void addIfNotEmpty() {
        ArrayList<String> list = new ArrayList<>();
        AdsUtils.addIfNotEmpty(list, ValueTag.ofString("k", "v"));
        // An empty value and a null value are both skipped, leaving only "v".
        AdsUtils.addIfNotEmpty(list, ValueTag.ofString("k", ""));
        AdsUtils.addIfNotEmpty(list, ValueTag.ofString("k", null));
        assertEquals(List.of("v"), list);
        // A long-valued tag fails with ClassCastException, so the helper assumes the tag holds a
        // string.
        assertThrows(ClassCastException.class, () -> AdsUtils.addIfNotEmpty(list, ValueTag.ofLong("k", 1)));
    }

    @Test
    public void openAdOverlayStartsAdActivity() {
        AdOverlayInfoParcel parcel = new AdOverlayInfoParcel();
        // Started from an application context, the intent must carry FLAG_ACTIVITY_NEW_TASK; the
        // activity case below checks that the flag is then left off.
        AdsUtils.openAdOverlay(app, parcel, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.google.android.gms.ads.AdActivity", intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("shouldCallOnOverlayOpened", false));
        // The parcel is nested twice under the same key: the extra is a Bundle, and the same
        // instance sits inside it.
        assertSame(parcel, intent.getBundleExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo")
                .getParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo"));
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdsUtils.openAdOverlay(activity, parcel, false);
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void openAdOverlayInAppBrowserNotifiesAndLaunches() {
        List<String> events = new ArrayList<>();
        AdOverlayInfoParcel parcel = new AdOverlayInfoParcel();
        // W1 = 4 sends the call down the in-app browser path instead of starting AdActivity; the
        // callbacks must fire in the order listed in the assertion below.
        parcel.W1 = 4;
        parcel.d = () -> events.add("clicked");
        parcel.g2 = () -> events.add("observed");
        // x returns null and records nothing, so it adds no entry to the expected event list.
        parcel.x = () -> null;
        parcel.U1 = () -> events.add("left");
        parcel.c = new AdOverlayInfoParcel.LaunchInfo();
        parcel.c.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/"));
        parcel.c.preferActivityContext = true;
        parcel.c.launchListener = launched -> events.add("launched " + launched);
        AdsUtils.openAdOverlay(app, parcel, false);
        assertEquals(List.of("clicked", "observed", "left", "launched true"), events);
        // filterEquals compares action, data, type, class and categories but not extras, so this
        // checks that the prepared intent itself was launched.
        assertTrue(parcel.c.intent.filterEquals(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void initAdsClientConnectsAndCompletesTheFuture() throws Exception {
        // The callback runs only after the client exists, and its return value becomes the
        // future's result; the five-second limit keeps a hang from blocking the suite.
        ClientFuture future = AdsUtils.initAdsClient(app, client -> client.isConnected() ? "done" : "not connected");
        assertEquals("done", future.get(5, TimeUnit.SECONDS));
        assertNotNull(future.state.client);

        ClientFuture failed = AdsUtils.initAdsClient(app, client -> {
            throw new IllegalStateException("request failed");
        });
        // An exception thrown inside the callback completes the future exceptionally, and get
        // wraps it as the cause of an ExecutionException.
        ExecutionException e = assertThrows(ExecutionException.class, () -> failed.get(5, TimeUnit.SECONDS));
        assertEquals("request failed", e.getCause().getMessage());
    }
}
