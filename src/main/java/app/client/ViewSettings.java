package app.client;

/** The settings an ad view is set up with. */
public final class ViewSettings {
}
