package cachekey

import android.content.ContentResolver
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.net.Uri
import android.os.Build
import android.os.UserManager

import compat.ApplicationInfoFields

import h3.j_2

import users.UserHandles
import users.UserSerialNumbers

/**
 * Produces a cache key for [Uri] data when [type] is 0, and for [ApplicationInfo] data otherwise.
 * A uri with the [ContentResolver.SCHEME_ANDROID_RESOURCE] scheme gets the night mode bits of the
 * configuration appended; other uris are keyed by [Uri.toString]. An application info is keyed by
 * its package name, version code and the serial number of its user.
 */
class UriOrAppInfoKeyer(private val type: Int) : Keyer<Any> {

    override fun key(data: Any, options: j_2): String {
        return when (type) {
            0 -> {
                // Throws ClassCastException unless data is a Uri; type 0 requires Uri data.
                data as Uri
                if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    // Resource uris can resolve differently in night mode, so the night bits split
                    // the key, e.g. "...-32" with night on.
                    data.toString() + "-" + (options.a.resources.configuration.uiMode and UI_MODE_NIGHT_MASK)
                } else {
                    data.toString()
                }
            }
            else -> {
                data as ApplicationInfo
                // API 28+ reads the long version code; older releases read the int one, widened to
                // long.
                val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ApplicationInfoFields.longVersionCodeField.value.getLong(data)
                } else {
                    ApplicationInfoFields.versionCodeField.value.getInt(data).toLong()
                }
                val context = options.a
                // The user's serial number keeps the same package installed for different users
                // apart.
                val user = UserHandles.forUid(data.uid)

                buildString {
                    append(data.packageName)
                    append(':')
                    append(versionCode)
                    append(':')
                    val cache = UserSerialNumbers.cache
                    // Each entry holds the serial number and the time it was read; it is reused for one second.
                    val serialNumber = synchronized(cache) {
                        // Lookup, refresh and read happen under the cache lock so threads never
                        // see half-written entries.
                        var entry = cache[user]
                        if (entry == null) {
                            entry = LongArray(2)
                            cache[user] = entry
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        // A new entry has time 0, so its first use always asks UserManager.
                        if (entry[1] + 1000L <= currentTimeMillis) {
                            entry[0] = (context.getSystemService(Context.USER_SERVICE) as UserManager)
                                .getSerialNumberForUser(user)
                            entry[1] = currentTimeMillis
                        }
                        entry[0]
                    }
                    append(serialNumber)
                }
            }
        }
    }
}
