/*
 * Runs once at process start-up, and its steps follow the platform's own onCreate in a fixed
 * order.
 */
package appshell

import android.app.Application
import app.core.AppHelpers
import com.google.firebase.FirebaseApp
import filesystem.ProviderRegistry

/**
 * The start: tracks activities, keeps the application, installs the file-system providers once and
 * starts the "ads" Firebase app.
 */
class FilesApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppHelpers.application = this
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        // Installs the default provider only when the registry is empty, so providers that are
        // already installed are left alone.
        if (ProviderRegistry.installedProviders.isEmpty()) {
            AppHelpers.installDefaultFileProvider()
        }
        FirebaseApp.initializeApp("ads")
    }
}
