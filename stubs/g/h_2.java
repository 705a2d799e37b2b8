// Stand-in for the app-compat library's activity base class: a plain Activity whose B() hands out
// its night-mode delegate.
package g;

import android.app.Activity;

public class h_2 extends Activity {
    private m_2 delegate;

    public Object B() {
        if (delegate == null) {
            delegate = new m_2();
        }
        return delegate;
    }
}
