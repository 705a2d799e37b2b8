/*
 * Instantiates binder classes by name through a Context's class loader; each get wraps the loader
 * in a new instance.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;

/** Loads the binder classes of dynamite modules through the context's class loader. */
public final class ModuleLoader {
    private final ClassLoader classLoader;

    private ModuleLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public static ModuleLoader get(Context context) {
        return new ModuleLoader(context.getClassLoader());
    }

    public IBinder loadBinder(String className) throws ReflectiveOperationException {
        // Loads and initializes the class and calls its no-argument constructor; reflective
        // failures throw ReflectiveOperationException, and a non-IBinder throws
        // ClassCastException.
        return (IBinder) Class.forName(className, true, classLoader).getDeclaredConstructor().newInstance();
    }
}
