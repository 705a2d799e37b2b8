/*
 * A static accessor that returns the Application kept by AppHelpers; it cannot be instantiated.
 */
package app.core;

import android.app.Application;

/** The running application, as the start keeps it in AppHelpers.application. */
public final class AppContext {
    private AppContext() {
    }

    public static Application application() {
        return AppHelpers.Companion.getApplication();
    }
}
