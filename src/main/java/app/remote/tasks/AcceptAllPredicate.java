package app.remote.tasks;

import app.files.EntryFilter;

/**
 * Predicate that accepts every entry.
 */
public final class AcceptAllPredicate implements EntryFilter.Predicate {
    /**
     * Ignores the item entirely, so every input is accepted, null included.
     */
    @Override
    public final boolean accept(Object item) {
        return true;
    }
}
