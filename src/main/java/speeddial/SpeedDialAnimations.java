package speeddial;

import android.view.View;
import android.view.ViewGroup;

import files.filesexplorer.filesmanager.fileexplorer.filemanager.R;

import q0.d0;
import q0.z0_2;

public final class SpeedDialAnimations {

    public static void hideView(View v, boolean removeAfterAnimation) {
        d0.a(v).b();
        z0_2 viewPropertyAnimatorCompat = d0.a(v);
        viewPropertyAnimatorCompat.a(0.0F);
        viewPropertyAnimatorCompat.j();
        viewPropertyAnimatorCompat.d(v.getContext().getResources().getInteger(R.integer.sd_close_animation_duration));
        viewPropertyAnimatorCompat.e(new g1.b_2());
        // On end, either detaches the view from its parent, if it still has one, or leaves it
        // attached as GONE.
        Runnable endAction = () -> {
            if (removeAfterAnimation) {
                ViewGroup parent = (ViewGroup) v.getParent();
                if (parent != null) {
                    parent.removeView(v);
                }
            } else {
                v.setVisibility(View.GONE);
            }
        };
        // If this yields null, the end action is never attached and neither removal nor GONE
        // happens.
        View animatedView = viewPropertyAnimatorCompat.a.get();
        if (animatedView != null) {
            z0_2.a_2.a(animatedView.animate(), endAction);
        }
        viewPropertyAnimatorCompat.g();
    }
}
