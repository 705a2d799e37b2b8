/*
 * Bundles the four collaborators in public final fields; the constructor stores them as given,
 * without null checks, and does no other work.
 */
package app.core;

/** Manages settings: the client configuration, how they are read and written, and the session. */
public final class SettingsManager {
    public final ClientConfig clientConfig;
    public final SettingsReader reader;
    public final SettingsWriter writer;
    public final Session session;

    public SettingsManager(ClientConfig clientConfig, SettingsReader reader, SettingsWriter writer, Session session) {
        this.clientConfig = clientConfig;
        this.reader = reader;
        this.writer = writer;
        this.session = session;
    }
}
