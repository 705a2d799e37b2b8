/*
 * Checks at creation that every activity except the ads activity is already registered in
 * AppState.activities, and removes those activities from that set when they are destroyed. The
 * other lifecycle callbacks do nothing.
 */
package appshell

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // error throws IllegalStateException, so an activity not registered before this callback
        // runs crashes during its own creation.
        if (activity.javaClass.name != "com.google.android.gms.ads.AdActivity" && activity !in AppState.activities ) {
            error("Activity must extend AppActivity: $activity")
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity.javaClass.name != "com.google.android.gms.ads.AdActivity") {
            // The cast throws for any other activity that is not an AppCompatActivity.
            AppState.activities.remove(activity as AppCompatActivity)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
