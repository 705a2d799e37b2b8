/*
 * Single sink for error texts, such as those built by AdErrors.
 */
package scarcore;

/**
 * Where SCAR ads and their adapter report errors.
 */
public interface ScarContext {
    void handleError(String error);
}
