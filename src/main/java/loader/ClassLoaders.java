/*
 * Exposes the loader that loaded ClassLoaders itself, captured once when the class initializes.
 */
package loader;

/** Class loaders of the app. */
public final class ClassLoaders {
    /** The loader of the app's own classes, for unmarshalling them from parcels. */
    public static final ClassLoader appClassLoader = ClassLoaders.class.getClassLoader();

    private ClassLoaders() {
    }
}
