/*
 * Visibility listener for a floating action button that hides the speed dial view once the button
 * has finished hiding.
 */
package speeddial;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Hides the speed dial in onHidden; onShown only forwards to the delegate.
 */
public final class HideSpeedDialListener extends FloatingActionButton.OnVisibilityChangedListener {
    public final SpeedDialView view;
    public final FloatingActionButton.OnVisibilityChangedListener delegate = null;

    public HideSpeedDialListener(SpeedDialView view) {
        this.view = view;
    }

    @Override
    public void onHidden(FloatingActionButton fab) {
        // INVISIBLE, unlike GONE, keeps the speed dial's layout space while it is hidden.
        view.setVisibility(View.INVISIBLE);
        if (delegate != null) {
            delegate.onHidden(fab);
        }
    }

    @Override
    public void onShown(FloatingActionButton fab) {
        if (delegate != null) {
            delegate.onShown(fab);
        }
    }
}
