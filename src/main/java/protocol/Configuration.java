package protocol;

/**
 * The settings a client connects with.
 */
public interface Configuration {
}
