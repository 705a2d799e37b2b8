/*
 * Creates a new SettingsManager on each get call from four providers, passing client config,
 * reader, writer and session in that order.
 */
package app.core;

public final class SettingsFactory implements Supplier {
    public final Provider clientConfig;
    public final Provider reader;
    public final Provider writer;
    public final Provider session;

    @Override
    public final SettingsManager get() {
        // Each result is cast to the type SettingsManager expects, so a provider that returns
        // another type fails here with a ClassCastException.
        ClientConfig sharedPreferences = (ClientConfig) this.clientConfig.get();
        SettingsReader config = (SettingsReader) this.reader.get();
        SettingsWriter store = (SettingsWriter) this.writer.get();
        Session session = (Session) this.session.get();
        return new SettingsManager(sharedPreferences, config, store, session);
    }

    public SettingsFactory(Provider clientConfig, Provider reader, Provider writer, Provider session) {
        this.clientConfig = clientConfig;
        this.reader = reader;
        this.writer = writer;
        this.session = session;
    }
}
