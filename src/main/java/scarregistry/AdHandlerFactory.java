/*
 * Only holds the AdRegistry given at construction, as a public final field.
 */
package scarregistry;

/**
 * Works from the adapter's registry of ad entries.
 */
public final class AdHandlerFactory {
    public final AdRegistry registry;

    public AdHandlerFactory(AdRegistry registry) {
        this.registry = registry;
    }
}
