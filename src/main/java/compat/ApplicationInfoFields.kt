/*
 * Looks up two ApplicationInfo fields by reflection and makes them accessible. Each Lazy resolves
 * on its first value access and reuses the result; a missing field throws NoSuchFieldException at
 * that access.
 */
package compat

import android.content.pm.ApplicationInfo
import java.lang.reflect.Field

/** Hidden [ApplicationInfo] fields, looked up once on first use. */
object ApplicationInfoFields {

    val longVersionCodeField: Lazy<Field> = lazy { field("longVersionCode") }

    val versionCodeField: Lazy<Field> = lazy { field("versionCode") }

    private fun field(name: String): Field =
        ApplicationInfo::class.java.getDeclaredField(name).apply { isAccessible = true }
}
