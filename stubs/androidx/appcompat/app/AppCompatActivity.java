// Stand-in for the app-compat library's activity base class (AppCompatActivity): a plain Activity
// whose getDelegate() hands out its night-mode delegate.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Extends Activity, not FragmentActivity as AppCompat's does.
 */
public class AppCompatActivity extends Activity {
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl();
        }
        return delegate;
    }
}
