/*
 * Robolectric tests for DebugDialogListener, which maps each debug-menu index to an action on a
 * DebugHost. Share opens an information dialog whose positive button launches a send chooser.
 * Preview and troubleshoot run on the background executor, and reset and reload finish on the main
 * looper, depending on stored consent and the ADB setting. The tests drive the static DebugState
 * flags directly, so setUp clears them, and they advance pending work with awaitBackground and by
 * idling the main looper.
 */
package ads.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.AdExecutors;
import app.core.DebugState;

@RunWith(RobolectricTestRunner.class)
public class AdDebugDialogTest {
    /**
     * The listener is told which index means which action, so the tests reuse these indices as
     * click positions.
     */
    private static final int SHARE = 0, PREVIEW = 1, TROUBLESHOOT = 2, RELOAD = 3, RESET = 4;
    private Activity activity;
    private DebugHost host;
    private DebugDialogListener listener;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(appshell.MainActivity.class).setup().get();
        // The query string has a '+' and keys out of order, so the share test can check decoding
        // and that no order is relied on.
        host = new DebugHost(activity, "b=x+y&a=1", new ConsentStatus(activity));
        listener = new DebugDialogListener(host, SHARE, PREVIEW, TROUBLESHOOT, RELOAD, RESET);
        // DebugState is static and outlives each test, so both flags start false here.
        DebugState.logEnabled = false;
        DebugState.logPending = false;
    }

    @Test
    public void shareShowsAdInformationAndSharesIt() {
        // A null dialog is accepted, because only the index picks the action.
        listener.onClick(null, SHARE);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ad Information", shadowOf(dialog).getTitle());
        String message = shadowOf(dialog).getMessage().toString();
        // Compared as sets because entry order is not asserted: "b=x+y" must show as "b = x y", so
        // '+' becomes a space, and entries are separated by blank lines.
        assertEquals(new HashSet<>(Arrays.asList("a = 1", "b = x y")),
                new HashSet<>(Arrays.asList(message.split("\n\n"))));
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The chooser only starts after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the actual send intent, whose text must equal the dialog message
        // exactly.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(message, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareNeedsActivityAndFallsBackWithoutInfo() {
        Context app = RuntimeEnvironment.getApplication();
        // With an application context instead of an activity, share shows no dialog at all.
        new DebugDialogListener(new DebugHost(app, "a=1", null), 0, 1, 2, 3, 4).onClick(null, SHARE);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A null query string still shows the dialog, with a fallback message.
        new DebugDialogListener(new DebugHost(activity, null, null), 0, 1, 2, 3, 4).onClick(null, SHARE);
        assertEquals("No debug information",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void previewAndTroubleshootRunInBackground() throws Exception {
        // Neither result is visible until the background queue drains.
        listener.onClick(null, PREVIEW);
        listener.onClick(null, TROUBLESHOOT);
        awaitBackground();
        assertTrue(host.previewEnabled);
        assertTrue(DebugState.logEnabled);
    }

    @Test
    public void resetAndReloadWithConsentRunOnUi() throws Exception {
        grantConsent();
        // Reads the consent just stored, so RESET can go straight to the main thread.
        host.consentStatus.check();
        host.previewEnabled = true;
        DebugState.logEnabled = true;
        listener.onClick(null, RESET);
        // Reset is posted rather than run inline, so nothing changes until the main looper idles.
        assertTrue(host.previewEnabled);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.previewEnabled);
        assertFalse(DebugState.logEnabled);

        // With ADB enabled, reload turns logging back on once the looper runs.
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        listener.onClick(null, RELOAD);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DebugState.logEnabled);
    }

    @Test
    public void resetWithoutConsentChecksStoredConsentFirst() throws Exception {
        host.previewEnabled = true;
        // Without stored consent, reset checks consent on the background executor and then posts
        // to the main thread, and because none is found the preview flag stays set.
        listener.onClick(null, RESET);
        awaitBackground();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.previewEnabled);

        grantConsent();
        // Consent is now stored but not checked in advance: the background check finds it, and the
        // reset lands only after the main looper idles.
        listener.onClick(null, RESET);
        awaitBackground();
        assertTrue(host.previewEnabled);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.previewEnabled);
    }

    @Test
    public void choiceClickListenerKeepsLastTap() {
        AtomicInteger selected = new AtomicInteger(-1);
        ChoiceClickListener choice = new ChoiceClickListener(selected);
        // Each tap overwrites the selection, so the last index, 0, wins.
        choice.onClick(null, 2);
        choice.onClick(null, 0);
        assertEquals(0, selected.get());
    }

    @Test
    public void resetBroadcastClearsFlagsAndLooksUpAgain() {
        DebugState.logEnabled = true;
        DebugState.logPending = true;
        // setPackage limits delivery to this app's receiver.
        Intent intent = new Intent(
                "files.filesexplorer.filesmanager.fileexplorer.filemanager.action.AD_DEBUG_LOGGING_CHANGED")
                .setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // With ADB off, the broadcast clears logging and leaves the pending flag set.
        assertFalse(DebugState.logEnabled);
        assertTrue(DebugState.logPending);

        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        // The same broadcast with ADB enabled turns logging on again.
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DebugState.logEnabled);
    }

    private void grantConsent() {
        // commit writes synchronously, so the next read in this test sees the preference.
        activity.getSharedPreferences(ConsentStatus.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(ConsentStatus.KEY, true).commit();
    }

    /**
     * Queues a latch countdown behind earlier background tasks and waits up to 5 seconds, which
     * shows those tasks finished only if the executor runs tasks in submission order.
     */
    private static void awaitBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AdExecutors.background.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
