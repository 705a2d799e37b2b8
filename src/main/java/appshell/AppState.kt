/*
 * Holds the process-wide set of live activities and turns a night-mode setting into a
 * Configuration night flag for a given activity.
 */
package appshell

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegateImpl
import app.core.AppContext
import java.util.LinkedHashSet

object AppState {
    /**
     * This LinkedHashSet keeps insertion order and is not synchronized; ActivityLifecycleTracker
     * removes entries on destroy.
     */
    @JvmField
    val activities = LinkedHashSet<AppCompatActivity>()

    @JvmStatic
    fun resolveUiMode(mode: Int, activity: AppCompatActivity): Int {
        // The cast requires an AppCompatDelegateImpl delegate. Any mapped value other than ON or
        // OFF falls back to the night bits of the application's current configuration.
        return when ((
                activity.delegate as AppCompatDelegateImpl)
                .mapNightMode(AppContext.application(), mode)) {
            NightMode.ON.code -> Configuration.UI_MODE_NIGHT_YES
            NightMode.OFF.code -> Configuration.UI_MODE_NIGHT_NO
            else -> activity.applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        }
    }

    interface Callback {
        fun onChanged()
    }
}
