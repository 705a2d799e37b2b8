package app.core;

/** Reads settings. */
public interface SettingsReader {
}
