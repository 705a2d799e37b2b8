/*
 * Runnable that clears the view's pressed state and then performs a click on it.
 */
package speeddial;

import android.view.View;

public final class PressResetRunnable implements Runnable {
    public final View view;

    public PressResetRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setPressed(false);
        view.performClick();
    }
}
