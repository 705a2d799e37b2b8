// Stand-in for the animation library's easing interpolator (g1.b_2): slow start and end.
package g1;

import android.view.animation.AccelerateDecelerateInterpolator;

public final class b_2 extends AccelerateDecelerateInterpolator {
}
