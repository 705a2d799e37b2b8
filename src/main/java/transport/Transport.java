package transport;

/**
 * The SSH transport layer of a connection.
 */
public interface Transport {
}
