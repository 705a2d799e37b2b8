/*
 * Hands messages to a receiver fixed at construction; Receiver takes each one as a string.
 */
package app.core;

/** Forwards messages to its receiver. */
public final class MessageForwarder {
    public final Receiver receiver;

    public MessageForwarder(Receiver receiver) {
        this.receiver = receiver;
    }

    public interface Receiver {
        void handle(String message);
    }
}
