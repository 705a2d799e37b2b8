package app.core;

/** The primary part of a SettingsMessage. */
public final class PrimaryConfig {
}
