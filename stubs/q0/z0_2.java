// Stand-in for the view property animator compat (q0.z0_2): hands each call on to View.animate().
package q0;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

public final class z0_2 {
    public final WeakReference<View> a;

    z0_2(View view) {
        a = new WeakReference<>(view);
    }

    /** Animates alpha to the value. */
    public z0_2 a(float value) {
        View view = a.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    /** Cancels the running animation. */
    public void b() {
        View view = a.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    /** Sets the duration in milliseconds. */
    public z0_2 d(long duration) {
        View view = a.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    /** Sets the interpolator. */
    public z0_2 e(Interpolator interpolator) {
        View view = a.get();
        if (view != null) {
            view.animate().setInterpolator(interpolator);
        }
        return this;
    }

    /** Starts the animation. */
    public void g() {
        View view = a.get();
        if (view != null) {
            view.animate().start();
        }
    }

    /** Runs the animation on a hardware layer. */
    public z0_2 j() {
        View view = a.get();
        if (view != null) {
            view.animate().withLayer();
        }
        return this;
    }

    public static final class a_2 {

        /** Runs the action when the animation ends. */
        public static ViewPropertyAnimator a(ViewPropertyAnimator animator, Runnable action) {
            return animator.withEndAction(action);
        }
    }
}
