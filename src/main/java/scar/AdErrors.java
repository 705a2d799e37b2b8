/*
 * Builds error texts for ads; notLoaded reads the entry's ad unit id, so a null entry throws.
 */
package scar;

import scarregistry.AdEntry;

/**
 * Texts of the errors that SCAR ads report through their error handler.
 */
public final class AdErrors {
    private AdErrors() {
    }

    public static String notLoaded(AdEntry entry) {
        return "Cannot show an ad that is not loaded for ad unit " + entry.getAdUnitId();
    }
}
