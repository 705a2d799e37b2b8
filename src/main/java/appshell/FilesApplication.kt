package appshell

import android.app.Application
import app.core.AppHelpers
import filesystem.ProviderRegistry

/** The start: tracks activities, keeps the application and installs the file-system providers once. */
class FilesApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppHelpers.application = this
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        if (ProviderRegistry.installedProviders.isEmpty()) {
            AppHelpers.installDefaultFileProvider()
        }
    }
}
