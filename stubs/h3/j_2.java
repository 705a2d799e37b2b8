// Stand-in for the image loader's request options (h3.j_2): the context the request runs in.
package h3;

import android.content.Context;

public final class j_2 {
    public final Context a;

    public j_2(Context a) {
        this.a = a;
    }
}
