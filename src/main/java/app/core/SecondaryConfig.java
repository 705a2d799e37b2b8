package app.core;

/** The secondary part of a SettingsMessage. */
public final class SecondaryConfig {
}
