/*
 * Keeps one process-wide list of views. The ArrayList has no locking of its own, so readers and
 * writers synchronize on lock.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

/** The file attribute views registered for the installed providers; guarded by lock. */
public final class AttributeRegistry {
    public static final Object lock = new Object();
    public static final List<Object> views = new ArrayList<>();

    private AttributeRegistry() {
    }
}
