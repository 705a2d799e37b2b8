/*
 * Holds one process-wide map from each user handle to its cached serial number and read time.
 */
package users

import android.os.UserHandle

object UserSerialNumbers {

    /** Per user: the serial number and the time it was read, in milliseconds. */
    val cache = HashMap<UserHandle, LongArray>()
}
