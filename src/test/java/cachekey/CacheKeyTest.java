/*
 * Checks the cache key strings built by FileKeyer and UriOrAppInfoKeyer, each given a j_2 made
 * from a context. File keys can carry the last-modified time. Resource URI keys carry the night
 * bits of the context's uiMode. App keys join the package name, version code and the user serial
 * number, and the serial number is cached per user.
 */
package cachekey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.UserHandle;
import android.os.UserManager;

import h3.j_2;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import users.UserSerialNumbers;

@RunWith(RobolectricTestRunner.class)
public class CacheKeyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fileKeys() throws Exception {
        File file = File.createTempFile("key", ".png");
        file.setLastModified(1_700_000_000_000L);
        j_2 options = new j_2(context);
        // With false the key is just the path. With true, ":" and the last-modified milliseconds
        // are appended.
        assertEquals(file.getPath(), new FileKeyer(false).key(file, options));
        assertEquals(file.getPath() + ":1700000000000", new FileKeyer(true).key(file, options));
    }

    @Test
    public void uriKeys() {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        // uiMode becomes 1 | 32 = 33, and the "-32" on the resource key below is the
        // UI_MODE_NIGHT_YES part, 0x20.
        config.uiMode = Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES;
        j_2 night = new j_2(context.createConfigurationContext(config));
        UriOrAppInfoKeyer keyer = new UriOrAppInfoKeyer(0);
        assertEquals("android.resource://a.b/7-32", keyer.key(Uri.parse("android.resource://a.b/7"), night));
        // A non-resource URI is keyed by its own text, without the uiMode suffix.
        assertEquals("https://a.b/c.png", keyer.key(Uri.parse("https://a.b/c.png"), night));
    }

    @Test
    public void appKeysCacheSerialForASecond() {
        UserManager userManager = context.getSystemService(UserManager.class);
        // Uid 10123 belongs to user 0, so the serial number registered for that user is the one
        // the key reads.
        UserHandle user = UserHandle.getUserHandleForUid(10_123);
        shadowOf(userManager).setSerialNumberForUser(user, 5L);
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "a.b";
        info.uid = 10_123;
        info.setVersionCode(7L);
        UriOrAppInfoKeyer keyer = new UriOrAppInfoKeyer(1);
        j_2 options = new j_2(context);
        // The key is package name, version code and serial number, joined by colons.
        assertEquals("a.b:7:5", keyer.key(info, options));

        shadowOf(userManager).setSerialNumberForUser(user, 6L);
        // The serial number has changed to 6, but the key still shows the cached 5.
        assertEquals("a.b:7:5", keyer.key(info, options));
        // Once the entry is a second old, the serial number is read again.
        UserSerialNumbers.INSTANCE.getCache().get(user)[1] -= 1000L;
        // Element 1 of the cached array is the time the serial number was read, so moving it back
        // by 1000 ms makes the next key read the new serial number 6.
        assertEquals("a.b:7:6", keyer.key(info, options));
    }
}
