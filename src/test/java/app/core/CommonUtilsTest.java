/*
 * Robolectric tests for the Android-facing CommonUtils helpers: ad-unit rule matching from a JSON
 * config under a case-insensitivity flag, XML pull-parser checks, stream draining, closing with
 * suppressed exceptions, main-thread detection, safe activity launch with a toast, dialog display
 * and elapsed-event recording. The case flag is a process-wide setting, so resetFlag clears it
 * after every test to keep one test's flag value from changing another's result.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Xml;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.topjohnwu.superuser.internal.a_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    /**
     * The first rule includes the pattern "[", which cannot compile as a regular expression,
     * beside a valid prefix and an exclusion; the second rule's pattern is upper case.
     */
    private static final String RULES = "{\"rules\":[{\"including\":[\"[\",\"ca-app-pub-1/\"],"
            + "\"excluding\":[\"ca-app-pub-1/x\"],\"effective_ad_unit_id\":\"A\"},"
            + "{\"including\":[\"CA-APP\"],\"effective_ad_unit_id\":\"B\"}]}";

    @After
    public void resetFlag() {
        settings.FlagSettings.INSTANCE.values.put(Flags.CASE_INSENSITIVE_AD_UNIT_REGEX, null);
    }

    @Test
    public void getEffectiveAdUnitId() throws Exception {
        JSONObject config = new JSONObject(RULES);
        assertEquals("A", CommonUtils.getEffectiveAdUnitId(config, "ca-app-pub-1/y", "rules"));
        // The "[" pattern is reported under this key, yet matching goes on with the remaining
        // pattern, which gives A.
        assertEquals("RtbAdapterMap.hasAtleastOneRegexMatch", services.Services.INSTANCE.errorReporter.lastKey);
        // Excluded by the first rule, and the second matches only without case.
        assertEquals("", CommonUtils.getEffectiveAdUnitId(config, "ca-app-pub-1/x9", "rules"));
        settings.FlagSettings.INSTANCE.values.put(Flags.CASE_INSENSITIVE_AD_UNIT_REGEX, true);
        // With the flag on, the upper-case pattern of the second rule matches.
        assertEquals("B", CommonUtils.getEffectiveAdUnitId(config, "ca-app-pub-1/x9", "rules"));
        // Patterns match at the start only; a missing config gives "".
        assertEquals("", CommonUtils.getEffectiveAdUnitId(config, "z-ca-app-pub-1/y", "rules"));
        assertEquals("", CommonUtils.getEffectiveAdUnitId(null, "ca-app-pub-1/y", "rules"));
    }

    @Test
    public void xmlTagAndAttribute() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<item id=\"7\" name=\"n\"/>"));
        // Before next() the parser sits at the document start, not at a start tag.
        assertFalse(CommonUtils.isStartTagNamed(parser, "item"));
        parser.next();
        assertTrue(CommonUtils.isStartTagNamed(parser, "item"));
        assertFalse(CommonUtils.isStartTagNamed(parser, "other"));
        assertEquals("n", CommonUtils.getAttributeValueByName(parser, "name"));
        assertNull(CommonUtils.getAttributeValueByName(parser, "missing"));
    }

    @Test
    public void drainStreamSkipsWhatIsAvailable() throws Exception {
        a_2.a_3 stream = new a_2.a_3(new ByteArrayInputStream(new byte[10]));
        CommonUtils.drainStream(stream);
        // After draining, nothing is left to read and the stream reports its end.
        assertEquals(0, stream.available());
        assertEquals(-1, stream.read());
    }

    @Test
    public void closeWithExceptionAddsSuppressed() {
        IOException failure = new IOException("close");
        AtomicBoolean closed = new AtomicBoolean();
        AutoCloseable closeable = () -> {
            closed.set(true);
            throw failure;
        };
        Exception cause = new Exception("cause");
        CommonUtils.closeWithException(closeable, cause);
        assertTrue(closed.get());
        // The close failure is attached to the cause as suppressed instead of being thrown.
        assertArrayEquals(new Throwable[]{failure}, cause.getSuppressed());
        // Without a cause the close failure itself is thrown.
        try {
            CommonUtils.closeWithException(closeable, null);
            // Reached only if nothing was thrown; the catch then fails the identity check.
            throw new AssertionError();
        } catch (Throwable e) {
            assertSame(failure, e);
        }
    }

    @Test
    public void isMainThread() throws Exception {
        // Under Robolectric the test thread is the main looper's thread; any other thread answers
        // false.
        assertTrue(CommonUtils.isMainThread());
        boolean[] other = {true};
        Thread thread = new Thread(() -> other[0] = CommonUtils.isMainThread());
        thread.start();
        thread.join();
        assertFalse(other[0]);
    }

    @Test
    public void startActivitySafelyShowsToast() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity activity = Robolectric.buildActivity(appshell.MainActivity.class).setup().get();
        Fragment fragment = new Fragment();
        fragment.host = activity;
        // The intent resolves to nothing, so the launch fails and the helper shows the toast
        // instead.
        CommonUtils.startActivitySafely(new ActivityResultLauncher(activity, 1), new Intent("app.core.NO_SUCH_ACTION"), fragment);
        assertEquals("No app can open this", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showFragmentDialog() {
        Fragment fragment = new Fragment();
        fragment.fragmentManager = new FragmentManager();
        DialogFragment dialog = new DialogFragment();
        CommonUtils.showFragmentDialog(dialog, fragment);
        assertTrue(dialog.shown);
        // Showing goes through the fragment's own manager, which records the dialog as added.
        assertTrue(fragment.fragmentManager.added.containsKey(dialog));
    }

    @Test
    public void recordElapsedEvent() {
        EventRecorder recorder = new EventRecorder();
        RecordedEvent event = new RecordedEvent("load", SystemClock.elapsedRealtime());
        // Advancing the shadow clock by 250 ms fixes the elapsed time the helper computes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        CommonUtils.recordElapsedEvent(recorder, event, "a", "b");
        CommonUtils.recordElapsedEvent(recorder, null, "c");
        // One entry per prefix, in the form prefix.name:elapsedMillis; a null event records
        // nothing.
        assertEquals(Arrays.asList("a.load:250", "b.load:250"), recorder.entries);
    }
}
