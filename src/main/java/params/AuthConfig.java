package params;

/**
 * The context an auth method runs in.
 */
public interface AuthConfig {
}
