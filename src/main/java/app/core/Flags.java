/*
 * Declares the fixed set of flags, each a key and a default; the two numeric defaults are boxed
 * Integers and the rest are Booleans.
 */
package app.core;

/** The flags read through the flag settings, with their defaults. */
public final class Flags {
    public static final Flag EVENT_QUEUE_LIMIT = new Flag("event_queue_limit", 100);
    public static final Flag EVENT_FLUSH_INTERVAL_MS = new Flag("event_flush_interval_ms", 1000);
    public static final Flag FLUSH_WITH_FIXED_DELAY = new Flag("flush_with_fixed_delay", false);
    public static final Flag CASE_INSENSITIVE_AD_UNIT_REGEX = new Flag("case_insensitive_ad_unit_regex", false);
    public static final Flag USE_PROVIDED_QUALITY_SIGNALS = new Flag("use_provided_quality_signals", false);
    public static final Flag SYNC_QUALITY_SIGNALS = new Flag("sync_quality_signals", false);
    public static final Flag INCLUDE_APP_ID = new Flag("include_app_id", true);
    public static final Flag INCLUDE_AD_UNIT_QUALITY_SIGNALS = new Flag("include_ad_unit_quality_signals", true);
    public static final Flag INCLUDE_NRWV = new Flag("include_nrwv", true);
    public static final Flag DYNAMITE_CLEARCUT_ENABLED = new Flag("dynamite_clearcut_enabled", false);
    /**
     * Lookups go by the key string, not the constant name, so renaming a constant leaves the
     * stored key unchanged.
     */
    public static final Flag PRIMARY_VERSION_FLAG = new Flag("primary_version", false);
    public static final Flag SECONDARY_VERSION_FLAG = new Flag("secondary_version", false);

    private Flags() {
    }
}
