/*
 * Serves only as a home for Predicate, and the class cannot be instantiated.
 */
package app.files;

/** Filters of file entries. */
public final class EntryFilter {
    private EntryFilter() {
    }

    /** Tells whether an entry is kept. */
    public interface Predicate {
        boolean accept(Object item);
    }
}
