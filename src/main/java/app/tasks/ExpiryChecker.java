/*
 * The buffer is one hour, which is 3600 seconds, held as a constant in a class that cannot be
 * instantiated.
 */
package app.tasks;

import java.util.concurrent.TimeUnit;

/** How long before its expiry an auth token is already refreshed. */
public final class ExpiryChecker {

    public static final long EXPIRATION_BUFFER_SECONDS = TimeUnit.HOURS.toSeconds(1);

    private ExpiryChecker() {
    }
}
