// Stand-in for androidx.activity.result's ActivityResultCallback: receives the result of a launched
// activity contract.
package androidx.activity.result;

public interface b_2<O> {
    /** onActivityResult */
    void a(O result);
}
