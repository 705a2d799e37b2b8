// Stand-in for androidx.appcompat.widget's PopupMenu; only its item click listener is used.
package androidx.appcompat.widget;

import android.view.MenuItem;

/**
 * Holds no menu or anchor, unlike AppCompat's PopupMenu.
 */
public class PopupMenu {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
