// Stand-in for the speed dial library's overlay layout (com.leinardi.android.speeddial).
package com.leinardi.android.speeddial;

import android.content.Context;
import android.widget.RelativeLayout;

public class SpeedDialOverlayLayout extends RelativeLayout {

    public SpeedDialOverlayLayout(Context context) {
        super(context);
    }
}
