// Stand-in for AndroidX's androidx.fragment.app.Fragment: a part of an activity's UI, with its
// arguments bundle and the activity that hosts it.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Fragment {
    /** The arguments bundle, or null. */
    public Bundle Y;
    /** The hosting activity, while attached. */
    public Activity host;
    /** The fragment manager it is associated with, or null. */
    public FragmentManager fragmentManager;

    /** The fragment manager it is associated with (getParentFragmentManager). */
    public final FragmentManager j0() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return fragmentManager;
    }

    /** The hosting activity (requireActivity). */
    public final Activity T0() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** The context (requireContext): the hosting activity. */
    public final Context V0() {
        return T0();
    }

    /** Sets the arguments bundle. */
    public void a1(Bundle args) {
        Y = args;
    }

    /** Starts an activity from the hosting activity. */
    public void f1(Intent intent, Bundle options) {
        T0().startActivity(intent, options);
    }
}
