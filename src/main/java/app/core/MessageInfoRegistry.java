/*
 * Combines message info sources: the first factory in array order that supports a type answers for
 * it, so order decides overlaps.
 */
package app.core;

/** Asks its factories in order for the message info of a type. */
public final class MessageInfoRegistry implements MessageInfoSource {
    public final MessageInfoSource[] factories;

    public MessageInfoRegistry(MessageInfoSource... factories) {
        this.factories = factories;
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        for (MessageInfoSource factory : factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MessageInfo createMessageInfo(Class<?> messageType) {
        for (MessageInfoSource factory : factories) {
            if (factory.isSupported(messageType)) {
                return factory.createMessageInfo(messageType);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: " + messageType.getName());
    }
}
