// Stand-in for Material's FloatingActionButton: an image button whose implementation object
// scales the image matrix, and its visibility listener.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    private final ImplLollipop impl = new ImplLollipop(this);

    public FloatingActionButton(Context context) {
        // This reads no style attributes, unlike the Material button, which takes its colors and
        // size from them.
        super(context);
    }

    /** Callbacks for visibility changes: when the button is hidden and when it is shown. */
    public abstract static class OnVisibilityChangedListener {

        public void onHidden(FloatingActionButton fab) {
        }

        public void onShown(FloatingActionButton fab) {
        }
    }

    static class Impl {
        final FloatingActionButton view;

        Impl(FloatingActionButton view) {
            this.view = view;
        }

        private void setImageMatrixScale(float scale) {
            Drawable drawable = view.getDrawable();
            Matrix matrix = new Matrix();
            if (drawable != null) {
                matrix.setScale(scale, scale, drawable.getIntrinsicWidth() / 2f, drawable.getIntrinsicHeight() / 2f);
            }
            view.setImageMatrix(matrix);
        }
    }

    static final class ImplLollipop extends Impl {

        ImplLollipop(FloatingActionButton view) {
            super(view);
        }
    }
}
