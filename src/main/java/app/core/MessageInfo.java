/*
 * Schema of a message: its default instance, encoded field info and field objects, all stored as
 * given without copying.
 */
package app.core;

/** A message's schema: its default instance, the encoded field info and the field objects. */
public class MessageInfo {
    public final BaseMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo(BaseMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
