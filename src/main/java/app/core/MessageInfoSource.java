/*
 * Makes message info for the types it reports as supported.
 */
package app.core;

/** Makes the message info of the message types it supports. */
public interface MessageInfoSource {
    boolean isSupported(Class<?> messageType);

    MessageInfo createMessageInfo(Class<?> messageType);
}
