// Stand-in for AndroidX's androidx.fragment.app.Fragment: a part of an activity's UI, with its
// arguments bundle and the activity that hosts it.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Fragment {
    /** The arguments bundle, or null. */
    public Bundle mArguments;
    /** The hosting activity, while attached. */
    public Activity host;
    /** The fragment manager it is associated with, or null. */
    public FragmentManager fragmentManager;

    /** The fragment manager it is associated with. */
    public final FragmentManager getParentFragmentManager() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return fragmentManager;
    }

    /** The hosting activity. */
    public final Activity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** The context: the hosting activity. */
    public final Context requireContext() {
        // Throws the activity message; AndroidX's says not attached to a context.
        return requireActivity();
    }

    /** Sets the arguments bundle. */
    public void setArguments(Bundle args) {
        // Never throws; AndroidX's refuses once the fragment is added and its state saved.
        mArguments = args;
    }

    /** Starts an activity from the hosting activity. */
    public void startActivity(Intent intent, Bundle options) {
        requireActivity().startActivity(intent, options);
    }
}
