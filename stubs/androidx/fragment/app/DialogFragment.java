// Stand-in for AndroidX's androidx.fragment.app.DialogFragment: a fragment shown as a dialog.
package androidx.fragment.app;

public class DialogFragment extends Fragment {
    /** Whether show put it in a fragment manager. */
    public boolean shown;

    /** Shows the dialog: adds it to the manager under the tag. */
    public void show(FragmentManager manager, String tag) {
        shown = true;
        // Adds directly; AndroidX adds through a transaction committed later.
        manager.add(this, tag);
    }
}
