/*
 * A one-method callback that takes an event's fields packed into a Bundle.
 */
package analytics;

import android.os.Bundle;

/** Logs an analytics event given as a bundle. */
public interface EventLogger {
    void logEvent(Bundle bundle);
}
