/*
 * Names twelve mode bits: three special ones, then read, write and execute for owner, group and
 * others.
 */
package attributes;

/** The permission and special bits of a POSIX file mode. */
public enum FileModeBit {
    SET_USER_ID,
    SET_GROUP_ID,
    STICKY,
    OWNER_READ,
    OWNER_WRITE,
    OWNER_EXECUTE,
    GROUP_READ,
    GROUP_WRITE,
    GROUP_EXECUTE,
    OTHERS_READ,
    OTHERS_WRITE,
    OTHERS_EXECUTE
}
