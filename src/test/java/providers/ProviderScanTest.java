package providers;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ProviderScanTest {

    /** Registered in META-INF/services/providers.ProviderEntry of the test resources. */
    public static class Extra extends ProviderEntry {
        @Override
        public List<String> getProviders() {
            return Arrays.asList("SUN", "zz-extra", "0-extra");
        }
    }

    @Test
    public void providerScanCollectsBuiltInThenLoadedEntries() {
        Map<String, ProviderEntry> found = (Map<String, ProviderEntry>) new ProviderScanAction().run();
        assertSame(ProviderScanner.instance, found.get("SUN"));
        assertTrue(found.get("zz-extra") instanceof Extra);
        assertSame(found.get("zz-extra"), found.get("0-extra"));
        assertEquals("0-extra", found.keySet().iterator().next());
        Map<String, ProviderEntry> alt = (Map<String, ProviderEntry>) new ProviderScanActionAlt().run();
        assertEquals(found.keySet(), alt.keySet());
    }
}
