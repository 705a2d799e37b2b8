/*
 * Animation listener that takes the given floating action button out of layout by setting it GONE
 * when the animation ends. The button is held as a plain View, and start and repeat do nothing.
 */
package speeddial;

import android.view.View;
import android.view.animation.Animation;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HideFabListener implements Animation.AnimationListener {
    public final View view;

    public HideFabListener(FloatingActionButton fab) {
        this.view = fab;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
