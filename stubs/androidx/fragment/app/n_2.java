// Stand-in for AndroidX's androidx.fragment.app.DialogFragment: a fragment shown as a dialog.
package androidx.fragment.app;

public class n_2 extends Fragment {
    /** Whether show (l1) put it in a fragment manager. */
    public boolean shown;

    /** Shows the dialog: adds it to the manager under the tag. */
    public void l1(FragmentManager manager, String tag) {
        shown = true;
        manager.add(this, tag);
    }
}
