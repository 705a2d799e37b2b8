package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import files.filesexplorer.filesmanager.fileexplorer.filemanager.R;
import files.filesexplorer.filesmanager.files.filelist.BreadcrumbLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import paths.FilePath;

@RunWith(RobolectricTestRunner.class)
public class ListenerBreadcrumbMenuTest {
    @Test
    public void breadcrumbMenuCopiesOrOpensPath() {
        List<String> calls = new ArrayList<>();
        BreadcrumbLayout layout = new BreadcrumbLayout(RuntimeEnvironment.getApplication());
        layout.listener = new BreadcrumbLayout.Listener() {
            @Override
            public void copyPath(FilePath path) {
                calls.add("copy " + path);
            }

            @Override
            public void openInNewTask(FilePath path) {
                calls.add("open " + path);
            }
        };
        BreadcrumbMenuListener listener = new BreadcrumbMenuListener(layout, new FilePath("/sdcard/DCIM"));
        assertTrue(listener.onMenuItemClick(new RoboMenuItem(R.id.action_copy_path)));
        assertTrue(listener.onMenuItemClick(new RoboMenuItem(R.id.action_open_in_new_task)));
        assertFalse(listener.onMenuItemClick(new RoboMenuItem(android.R.id.home)));
        assertEquals(List.of("copy /sdcard/DCIM", "open /sdcard/DCIM"), calls);
    }
}
