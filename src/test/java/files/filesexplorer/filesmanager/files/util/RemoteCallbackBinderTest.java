package files.filesexplorer.filesmanager.files.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteCallbackBinderTest {
    @Test
    public void stubAndProxyDeliverBundleOrNull() throws Exception {
        List<Object> received = new ArrayList<>();
        RemoteCallback.Implementation implementation = new RemoteCallback.Implementation(received::add);
        IRemoteCallback proxy = new IRemoteCallback.Stub.Proxy(implementation);
        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        proxy.sendResult(bundle);
        proxy.sendResult(null);
        assertEquals(2, received.size());
        assertNotSame(bundle, received.get(0));
        assertEquals("value", ((Bundle) received.get(0)).getString("key"));
        assertNull(received.get(1));
    }
}
