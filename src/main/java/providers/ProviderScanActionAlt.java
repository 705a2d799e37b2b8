/*
 * Collects provider entries into a String-keyed TreeMap as a privileged action, reading each
 * source's providers through providerList(). The shared ProviderScanner instance is scanned first,
 * then each ProviderEntry found through ServiceIterator, all into one map.
 */
package providers;

import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import services.ServiceIterator;

public final class ProviderScanActionAlt implements PrivilegedAction {

    @Override
    public final Object run() {
        TreeMap<String, ProviderEntry> result = new TreeMap<>();

        ProviderScanner.scan(ProviderScanner.instance.providerList(), ProviderScanner.instance, result);

        ServiceIterator it = new ServiceIterator<>(ProviderEntry.class);

        // Every service entry is loaded into a list first; scanning happens in a second pass.
        List classes = new ArrayList();
        while (it.hasNext()) {
            classes.add(it.next());
        }

        Iterator classesIt = classes.iterator();
        while (classesIt.hasNext()) {
            ProviderEntry entry = (ProviderEntry) classesIt.next();
            ProviderScanner.scan(entry.providerList(), entry, result);
        }

        return result;
    }
}
