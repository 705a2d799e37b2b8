// Stand-in for AndroidX's ViewCompat: hands out a view's property animator.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {

    public static ViewPropertyAnimatorCompat animate(View view) {
        // A new wrapper each call; AndroidX caches one per view.
        return new ViewPropertyAnimatorCompat(view);
    }
}
