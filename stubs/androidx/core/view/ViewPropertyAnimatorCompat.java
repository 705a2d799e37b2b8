// Stand-in for AndroidX's ViewPropertyAnimatorCompat: hands each call on to View.animate().
package androidx.core.view;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

public final class ViewPropertyAnimatorCompat {
    public final WeakReference<View> mView;

    ViewPropertyAnimatorCompat(View view) {
        mView = new WeakReference<>(view);
    }

    /** Animates alpha to the value. */
    public ViewPropertyAnimatorCompat alpha(float value) {
        View view = mView.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    /** Cancels the running animation. */
    public void cancel() {
        View view = mView.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    /** Sets the duration in milliseconds. */
    public ViewPropertyAnimatorCompat setDuration(long duration) {
        View view = mView.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    /** Sets the interpolator. */
    public ViewPropertyAnimatorCompat setInterpolator(Interpolator interpolator) {
        View view = mView.get();
        if (view != null) {
            view.animate().setInterpolator(interpolator);
        }
        return this;
    }

    /** Starts the animation. */
    public void start() {
        View view = mView.get();
        if (view != null) {
            view.animate().start();
        }
    }

    /** Runs the animation on a hardware layer. */
    public ViewPropertyAnimatorCompat withLayer() {
        View view = mView.get();
        if (view != null) {
            view.animate().withLayer();
        }
        return this;
    }

    public static final class a_2 {

        /** Runs the action when the animation ends. */
        public static ViewPropertyAnimator withEndAction(ViewPropertyAnimator animator, Runnable action) {
            return animator.withEndAction(action);
        }
    }
}
