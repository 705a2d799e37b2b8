/*
 * Abstract source of provider names; providerList only forwards to getProviders, so subclasses
 * override getProviders alone.
 */
package providers;

import java.util.List;

/**
 * A source of named providers. Implementations are found through ServiceLoader, so they need a
 * public no-argument constructor.
 */
public abstract class ProviderEntry {

    /**
     * Returns the names of the providers this entry offers.
     */
    public abstract List<String> getProviders();

    /**
     * Returns the same names as getProviders().
     */
    public List<String> providerList() {
        return getProviders();
    }
}
