/*
 * A raw-typed Comparator that always runs the first comparison and runs the second only when the
 * first returns 0; instances can be nested to chain more.
 */
package comparisons;

import java.util.Comparator;

/** Compares with the first comparator, and with the second where the first finds a tie. */
public final class ChainedComparator implements Comparator {
    private final Comparator first;
    private final Comparator second;

    public ChainedComparator(Comparator first, Comparator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int compare(Object a, Object b) {
        int result = first.compare(a, b);
        // Example: a first result of -3 is returned as it is, while 0 hands the decision to
        // second.
        return result != 0 ? result : second.compare(a, b);
    }
}
