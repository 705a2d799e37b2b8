/*
 * Maps an app's uid to the platform user handle it runs under, through the framework lookup.
 */
package users

import android.os.UserHandle

object UserHandles {

    /** Returns the user that the app with [uid] runs as. */
    fun forUid(uid: Int): UserHandle = UserHandle.getUserHandleForUid(uid)
}
