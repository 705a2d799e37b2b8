/*
 * Stands in for the message-info source and rejects every type.
 */
package app.core;

/** Stands for the descriptor factory when that cannot be loaded: it supports no type. */
public final class DefaultMessageInfoFactory implements MessageInfoSource {
    @Override
    public boolean isSupported(Class<?> messageType) {
        // Because nothing is ever supported, callers that check first never reach
        // createMessageInfo.
        return false;
    }

    @Override
    public MessageInfo createMessageInfo(Class<?> messageType) {
        throw new IllegalStateException("This should never be called.");
    }
}
