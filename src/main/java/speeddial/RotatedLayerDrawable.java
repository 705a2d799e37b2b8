/*
 * Layer drawable that draws all its layers rotated by a fixed angle about the center of a separate
 * reference drawable's intrinsic size.
 */
package speeddial;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class RotatedLayerDrawable extends LayerDrawable {

    public final float rotation;
    public final Drawable drawable;

    public RotatedLayerDrawable(Drawable[] images, float rotation, Drawable drawable) {
        super(images);
        this.rotation = rotation;
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // Save and restore bracket the rotation so it does not carry over to later drawing on the
        // same canvas; a 24x24 reference pivots at (12, 12).
        canvas.save();
        canvas.rotate(rotation, drawable.getIntrinsicWidth() / 2f, drawable.getIntrinsicHeight() / 2f);
        super.draw(canvas);
        canvas.restore();
    }
}
