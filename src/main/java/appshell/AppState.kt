package appshell

import android.content.res.Configuration
import app.core.AppContext
import g.h_2
import g.m_2
import java.util.LinkedHashSet

object AppState {
    @JvmField
    val activities = LinkedHashSet<h_2>()

    @JvmStatic
    fun resolveUiMode(mode: Int, activity: h_2): Int {
        // Only ON and OFF force the night flag; any other code falls back to the application's
        // current night bits.
        return when ((
                activity.B() as m_2)
                .W(AppContext.application(), mode)) {
            NightMode.ON.code -> Configuration.UI_MODE_NIGHT_YES
            NightMode.OFF.code -> Configuration.UI_MODE_NIGHT_NO
            else -> activity.applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        }
    }

    interface Callback {
        fun onChanged()
    }
}
