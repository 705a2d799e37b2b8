// Stand-in for AndroidX's androidx.fragment.app.FragmentManager: keeps the fragments added to it,
// with their tags.
package androidx.fragment.app;

import java.util.LinkedHashMap;

public class FragmentManager {
    /** The added fragments and their tags (null when added without one). */
    public final LinkedHashMap<Fragment, String> added = new LinkedHashMap<>();

    public void add(Fragment fragment, String tag) {
        // Unlike AndroidX, where fragments are added only through a FragmentTransaction.
        added.put(fragment, tag);
    }
}
