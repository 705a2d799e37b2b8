// Stand-in for androidx.appcompat.widget's PopupMenu; only its item click listener is used.
package androidx.appcompat.widget;

import android.view.MenuItem;

public class t1_2 {
    /** OnMenuItemClickListener */
    public interface a_2 {
        boolean onMenuItemClick(MenuItem item);
    }
}
