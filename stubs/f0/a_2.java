// Stand-in for AndroidX core's ContextCompat: a colour resource of the context's theme.
package f0;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static int b(Context context, int id) {
        return context.getColor(id);
    }
}
