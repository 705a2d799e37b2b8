/*
 * Stores the clicked choice's index in an AtomicInteger supplied by the creator, so the selection
 * can be read outside the dialog callback.
 */
package ads.debug;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final AtomicInteger selectedIndex;

    public ChoiceClickListener(AtomicInteger selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        selectedIndex.set(item);
    }
}
