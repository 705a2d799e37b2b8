/*
 * Keeps a list of entries as LiveData state; the state starts as a success holding the given list,
 * and setState replaces it. CollectTask reads the list current when it runs and submits one filter
 * test per entry to the dispatcher's executor. It waits for every job and gathers the matches into
 * a set the caller supplies.
 */
package entries;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Predicate;

import dispatch.ExecutorDispatcher;

import states.DataState;
import states.SuccessState;

/** Publishes a list of entries, which a filter narrows to those it matches. */
public final class EntryListLiveData extends LiveData<DataState<List<ListEntry>>> {

    public final Predicate<ListEntry> filter;

    public EntryListLiveData(List<ListEntry> entries, Predicate<ListEntry> filter) {
        this.filter = filter;
        // LiveData.setValue must be called on the main thread, so this constructor and setState
        // must be called there too.
        setValue(new SuccessState<>(entries));
    }

    /** Publishes the state; its value must be a List of entries or null. */
    @SuppressWarnings("unchecked")
    public void setState(DataState state) {
        // The cast is unchecked, so a state holding something other than a list fails only where
        // its value is read as a list.
        setValue((DataState<List<ListEntry>>) state);
    }

    /**
     * Tests each current entry against the filter, one job per entry on the dispatcher, adds the
     * matches to matched, then runs onDone when set. The first failing test is thrown.
     */
    public static final class CollectTask implements ExecutorDispatcher.Block {

        private final EntryListLiveData liveData;
        private final Set<ListEntry> matched;
        private final Runnable onDone;

        public CollectTask(EntryListLiveData liveData, Set<ListEntry> matched, Runnable onDone) {
            this.liveData = liveData;
            this.matched = matched;
            this.onDone = onDone;
        }

        @Override
        public void run(ExecutorDispatcher dispatcher) throws Exception {
            List<ListEntry> entries = liveData.getValue().value();
            List<Future<?>> jobs = new ArrayList<>();
            for (ListEntry entry : entries != null ? entries : new ArrayList<ListEntry>()) {
                jobs.add(dispatcher.executor.submit(() -> {
                    if (liveData.filter.test(entry)) {
                        // Jobs may run on several threads at once, so adds to matched are
                        // serialized on the set itself.
                        synchronized (matched) {
                            matched.add(entry);
                        }
                    }
                }));
            }
            try {
                for (Future<?> job : jobs) {
                    // Waits in submission order; the first ExecutionException ends the wait, and
                    // later jobs may still be running at that point.
                    job.get();
                }
            } catch (ExecutionException e) {
                for (Future<?> job : jobs) {
                    // cancel(true) interrupts jobs still running and stops queued ones; finished
                    // jobs are unaffected.
                    job.cancel(true);
                }
                // Unwraps the failure so callers see the filter's own exception; an Error cause
                // stays wrapped in the ExecutionException.
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
            // Runs only when every job succeeded, on the thread that ran this block.
            if (onDone != null) {
                onDone.run();
            }
        }
    }
}
