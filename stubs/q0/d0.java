// Stand-in for the view compat helper (q0.d0): hands out a view's property animator.
package q0;

import android.view.View;

public final class d0 {

    public static z0_2 a(View view) {
        return new z0_2(view);
    }
}
