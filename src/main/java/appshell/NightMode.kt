package appshell

/**
 * Night-mode settings, each paired with the integer code that resolveUiMode matches.
 */
enum class NightMode(val code: Int) {
    FOLLOW_SYSTEM(-1),
    OFF(1),
    ON(2),
    AUTO_TIME(0),
    AUTO_BATTERY(3)
}
