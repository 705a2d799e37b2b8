/*
 * Holds one eagerly made instance with one shared AdUtils.
 */
package app.runtime;

/**
 * The app's shared services.
 */
public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();

    public final AdUtils adUtils = new AdUtils();
}
