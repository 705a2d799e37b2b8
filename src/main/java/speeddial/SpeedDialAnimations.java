/*
 * Fades a view to full transparency over the configured close duration, then either removes it
 * from its parent or sets it GONE.
 */
package speeddial;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import files.filesexplorer.filesmanager.fileexplorer.filemanager.R;

public final class SpeedDialAnimations {

    public static void hideView(View v, boolean removeAfterAnimation) {
        // Any running animation on the view is cancelled first so that it does not keep running
        // alongside this fade.
        ViewCompat.animate(v).cancel();
        ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(v);
        viewPropertyAnimatorCompat.alpha(0.0F);
        viewPropertyAnimatorCompat.withLayer();
        viewPropertyAnimatorCompat.setDuration(v.getContext().getResources().getInteger(R.integer.sd_close_animation_duration));
        viewPropertyAnimatorCompat.setInterpolator(new g1.b_2());
        Runnable endAction = () -> {
            if (removeAfterAnimation) {
                ViewGroup parent = (ViewGroup) v.getParent();
                // A view that has already been detached has no parent and is left as it is.
                if (parent != null) {
                    parent.removeView(v);
                }
            } else {
                v.setVisibility(View.GONE);
            }
        };
        // The end action is attached to the platform animator of the view the wrapper holds. If
        // the wrapper no longer holds the view, the fade still starts but no end action runs.
        View animatedView = viewPropertyAnimatorCompat.mView.get();
        if (animatedView != null) {
            ViewPropertyAnimatorCompat.a_2.withEndAction(animatedView.animate(), endAction);
        }
        viewPropertyAnimatorCompat.start();
    }
}
