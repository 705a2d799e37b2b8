/*
 * Collects provider entries into a String-keyed TreeMap when run as a privileged action. It first
 * scans the providers of the shared ProviderScanner instance, then those of each ProviderEntry
 * found through ServiceIterator, passing every source and the same map to ProviderScanner.scan.
 */
package providers;

import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import services.ServiceIterator;

public final class ProviderScanAction implements PrivilegedAction {

    @Override
    public final Object run() {
        TreeMap<String, ProviderEntry> result = new TreeMap<>();

        ProviderScanner.scan(ProviderScanner.instance.getProviders(), ProviderScanner.instance, result);

        ServiceIterator it = new ServiceIterator<>(ProviderEntry.class);

        // Every service entry is loaded into a list first; scanning happens in a second pass.
        List classes = new ArrayList();
        while (it.hasNext()) {
            classes.add(it.next());
        }

        Iterator classesIt = classes.iterator();
        while (classesIt.hasNext()) {
            ProviderEntry entry = (ProviderEntry) classesIt.next();
            ProviderScanner.scan(entry.getProviders(), entry, result);
        }

        return result;
    }
}
