/*
 * Runnable that, when run, sets the speed dial overlay to GONE and so removes it from layout.
 */
package speeddial;

import android.view.View;

import com.leinardi.android.speeddial.SpeedDialOverlayLayout;

public final class HideOverlayRunnable implements Runnable {

    public final View overlay;

    public HideOverlayRunnable(SpeedDialOverlayLayout overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.setVisibility(View.GONE);
    }
}
