/*
 * Lets a ViewGroup's children be walked with a for-each loop without copying them. Each iterator
 * keeps only a position and asks the group for its child count and child at every step, so adding
 * or removing children during iteration changes what is seen.
 */
package viewutil;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The children of a view group, in order, as they are when iterated. */
public final class ViewChildren implements Iterable<View> {
    private final ViewGroup group;

    public ViewChildren(ViewGroup group) {
        this.group = group;
    }

    @Override
    public Iterator<View> iterator() {
        return new Iterator<View>() {
            private int index;

            @Override
            public boolean hasNext() {
                // Reads the live count on every call, so a group that shrinks ends the loop early.
                return index < group.getChildCount();
            }

            @Override
            public View next() {
                View child = group.getChildAt(index++);
                // getChildAt gives null past the end, so calling next after hasNext is false
                // becomes NoSuchElementException, with the index already advanced.
                if (child == null) {
                    throw new NoSuchElementException();
                }
                return child;
            }
        };
    }
}
