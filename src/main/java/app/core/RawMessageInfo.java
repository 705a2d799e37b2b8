/*
 * Adds nothing to MessageInfo and passes the default instance, info string and objects straight
 * up.
 */
package app.core;

/** Message info kept in its raw encoded form. */
public final class RawMessageInfo extends MessageInfo {
    public RawMessageInfo(BaseMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
