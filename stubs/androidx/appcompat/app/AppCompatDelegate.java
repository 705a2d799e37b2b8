// Stand-in for the app-compat library's activity delegate type (AppCompatDelegate), which
// AppCompatActivity.getDelegate() returns; AppCompatDelegateImpl does its work.
package androidx.appcompat.app;

/**
 * Empty, unlike AppCompat's abstract delegate API.
 */
public abstract class AppCompatDelegate {
}
