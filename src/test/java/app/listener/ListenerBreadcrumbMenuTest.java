/*
 * Checks the breadcrumb popup-menu listener against a fully set-up MainActivity. Copy-path places
 * the path text on the clipboard; open-in-new-task starts MainActivity with a file URI in a new
 * task; any other item is reported as unhandled. The fragment is never attached, so its host is
 * assigned directly before the listener is built.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;

import appshell.MainActivity;

import files.filesexplorer.filesmanager.fileexplorer.filemanager.R;
import files.filesexplorer.filesmanager.files.filelist.FileListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import paths.FilePath;

@RunWith(RobolectricTestRunner.class)
public class ListenerBreadcrumbMenuTest {
    @Test
    public void breadcrumbMenuCopiesOrOpensPath() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FileListFragment fragment = new FileListFragment();
        fragment.host = activity;
        // The listener is built from the fragment's breadcrumb layout, which reaches the activity
        // through the host set just above.
        BreadcrumbMenuListener listener = new BreadcrumbMenuListener(fragment.breadcrumbLayout(), new FilePath("/sdcard/DCIM"));

        assertTrue(listener.onMenuItemClick(new RoboMenuItem(R.id.action_copy_path)));
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The clip holds the plain path with no scheme, unlike the intent data below.
        assertEquals("/sdcard/DCIM", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertTrue(listener.onMenuItemClick(new RoboMenuItem(R.id.action_open_in_new_task)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("file:///sdcard/DCIM", started.getDataString());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Returning false for an item the listener does not know leaves it to other menu handlers.
        assertFalse(listener.onMenuItemClick(new RoboMenuItem(android.R.id.home)));
    }
}
