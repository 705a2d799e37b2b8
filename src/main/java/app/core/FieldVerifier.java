/*
 * Offers one shared, stateless FieldVerifier through INSTANCE.
 */
package app.core;

/** Checks the values of an enum field of SettingsMessage; every value is taken. */
public final class FieldVerifier {
    public static final FieldVerifier INSTANCE = new FieldVerifier();
}
