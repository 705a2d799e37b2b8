package messages;

/**
 * Something that packets of a session are handed to.
 */
public interface PacketHandler {
}
