/*
 * Copies any collection into a new, separately modifiable ArrayList, in the collection's iteration
 * order.
 */
package lists;

import java.util.ArrayList;
import java.util.Collection;

public final class ListOps {

    private ListOps() {
    }

    public static <T> ArrayList<T> toArrayList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }
}
