// Stand-in for androidx.activity.result's ActivityResultCallback: receives the result of a launched
// activity contract.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
