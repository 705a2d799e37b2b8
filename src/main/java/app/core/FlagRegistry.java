/*
 * Process-wide atomic slots for the flag source and the missing-source listener; both start empty,
 * and any thread sees the latest value stored.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

/** The flag source in use and the listener told when flags are read with none. */
public final class FlagRegistry {
    public static final AtomicReference<FlagSource> currentSource = new AtomicReference<>();
    public static final AtomicReference<FlagListener> currentListener = new AtomicReference<>();

    private FlagRegistry() {
    }
}
