/*
 * Calls FlagDefaults.instance.current() once, at class initialization, and keeps its result in an
 * immutable one-element list.
 */
package measurement;

import java.util.Collections;
import java.util.List;

import suppliers.FlagDefaults;
import suppliers.ValueSource;

/** The sources of every measurement flag; loading this class registers them. */
public final class FlagRegistry {
    public static final List<ValueSource> allFlags = Collections.singletonList(FlagDefaults.instance.current());

    private FlagRegistry() {
    }
}
