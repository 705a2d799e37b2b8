// Stand-in for AndroidX's androidx.activity.result.ActivityResultLauncher: launches an intent from
// the activity it was registered with, under its request code.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultLauncher {
    private final Activity activity;
    private final int requestCode;

    public ActivityResultLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Launches the intent. */
    public void launch(Object input) {
        // Casts input to Intent; AndroidX lets the contract build the intent.
        activity.startActivityForResult((Intent) input, requestCode);
    }
}
