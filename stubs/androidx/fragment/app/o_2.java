// Stand-in for AndroidX's androidx.activity.result.ActivityResultLauncher: launches an intent from
// the activity it was registered with, under its request code.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

public class o_2 {
    private final Activity activity;
    private final int requestCode;

    public o_2(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Launches the intent (launch). */
    public void a(Object input) {
        activity.startActivityForResult((Intent) input, requestCode);
    }
}
