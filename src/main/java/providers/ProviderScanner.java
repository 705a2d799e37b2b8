/*
 * The built-in entry lists the installed security providers by name, and scan files names under an
 * entry in a shared map.
 */
package providers;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the built-in entry, which offers the installed security providers, and collects names
 * into a map.
 */
final class ProviderScanner {

    static final ProviderEntry instance = new ProviderEntry() {
        @Override
        public List<String> getProviders() {
            List<String> names = new ArrayList<>();
            // Security.getProviders returns providers in preference order, so the names come out
            // in that order.
            for (Provider provider : Security.getProviders()) {
                names.add(provider.getName());
            }
            return names;
        }
    };

    private ProviderScanner() {
    }

    /**
     * Maps each name to its entry. A name already in the map keeps the entry scanned first.
     */
    static void scan(List<String> names, ProviderEntry entry, Map<String, ProviderEntry> result) {
        for (String name : names) {
            // putIfAbsent keeps the first entry; e.g. scanning "BC" under entry A and then under
            // entry B leaves A.
            result.putIfAbsent(name, entry);
        }
    }
}
