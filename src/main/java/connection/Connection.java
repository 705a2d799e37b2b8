package connection;

/**
 * A connection to the back end; DefaultConnection is the one that pauses.
 */
public interface Connection {
}
