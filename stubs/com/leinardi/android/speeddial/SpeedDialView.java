// Stand-in for the speed dial library's SpeedDialView (com.leinardi.android.speeddial).
package com.leinardi.android.speeddial;

import android.content.Context;
import android.widget.LinearLayout;

public class SpeedDialView extends LinearLayout {
    /** Log tag. */
    public static final String TAG = SpeedDialView.class.getSimpleName();

    public SpeedDialView(Context context) {
        super(context);
    }
}
