// Stand-in for androidx.cardview's CardView: a frame holding its content.
package androidx.cardview.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Draws no rounded card background, unlike AndroidX's.
 */
public class CardView extends FrameLayout {

    public CardView(Context context) {
        super(context);
    }
}
