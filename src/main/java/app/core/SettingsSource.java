package app.core;

/** Where settings are read from. */
public interface SettingsSource {
}
