/*
 * Exposes one SessionSettings per process through INSTANCE.get().
 */
package settings;

import java.util.Random;

/** The process-wide ads settings. */
public final class SettingsProvider {
    public static final SettingsProvider INSTANCE = new SettingsProvider();

    private final SessionSettings session = new SessionSettings();

    public SessionSettings get() {
        return session;
    }

    /** The settings of this process's session; the session id is picked once, at random. */
    public static final class SessionSettings {
        /**
         * Drawn when INSTANCE is created during class initialization; any long can come out,
         * including negative values and zero.
         */
        private final long sessionId = new Random().nextLong();

        public long getLongValue() {
            return sessionId;
        }
    }
}
