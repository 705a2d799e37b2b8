/*
 * Robolectric tests for the speed-dial helpers that hide, reset and draw the parts of a floating
 * action button menu. hideView fades a view out and, when the animation ends, either detaches it
 * or marks it GONE. The Hide* listeners and runnables set their view's visibility when called.
 * PressResetRunnable unpresses a view before clicking it, and RotatedLayerDrawable turns its
 * layers about the centre of a given icon. ScaleFabListener resets a shown button's image matrix,
 * and logs under SpeedDialView.TAG when it cannot.
 */
package speeddial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeedDialTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hideViewFadesOutThenRemovesOrHides() {
        FrameLayout parent = new FrameLayout(context);
        View removed = new View(context);
        View hidden = new View(context);
        parent.addView(removed);
        parent.addView(hidden);
        SpeedDialAnimations.hideView(removed, true);
        SpeedDialAnimations.hideView(hidden, false);
        // A 150 ms fade; idling the looper for 200 ms below lets it finish and run its end action.
        assertEquals(150, removed.animate().getDuration());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(removed.getParent());
        // The removed view faded fully to alpha 0 before being detached.
        assertEquals(0f, removed.getAlpha(), 0f);
        assertEquals(parent, hidden.getParent());
        assertEquals(View.GONE, hidden.getVisibility());
    }

    @Test
    public void listenersAndRunnablesHideTheirView() {
        CardView card = new CardView(context);
        FloatingActionButton fab = new FloatingActionButton(context);
        SpeedDialOverlayLayout overlay = new SpeedDialOverlayLayout(context);
        // Passing null works, so these listeners do not use the animation argument.
        new HideCardListener(card).onAnimationEnd(null);
        new HideFabListener(fab).onAnimationEnd(null);
        new HideOverlayRunnable(overlay).run();
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.GONE, fab.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());

        SpeedDialView speedDial = new SpeedDialView(context);
        new HideSpeedDialListener(speedDial).onHidden(fab);
        // The speed dial itself becomes INVISIBLE, not GONE, so it keeps its layout space.
        assertEquals(View.INVISIBLE, speedDial.getVisibility());
    }

    @Test
    public void pressResetUnpressesAndClicks() {
        View view = new View(context);
        boolean[] clicked = new boolean[1];
        // The listener records whether the view was already unpressed when clicked, which proves
        // the runnable unpresses before it clicks.
        view.setOnClickListener(v -> clicked[0] = v.isPressed() == false);
        view.setPressed(true);
        new PressResetRunnable(view).run();
        assertFalse(view.isPressed());
        assertTrue(clicked[0]);
    }

    @Test
    public void rotatedLayerDrawableRotatesAboutDrawableCentre() {
        GradientDrawable icon = new GradientDrawable();
        icon.setSize(24, 24);
        Matrix[] seen = new Matrix[1];
        // This layer only records the canvas matrix in force when RotatedLayerDrawable draws it.
        Drawable layer = new ColorDrawable(Color.RED) {
            @Override
            public void draw(Canvas canvas) {
                seen[0] = canvas.getMatrix();
            }
        };
        new RotatedLayerDrawable(new Drawable[] {layer}, 90f, icon)
                .draw(new Canvas(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)));
        float[] point = {0f, 0f};
        // Worked rotation: the 24×24 icon's centre is (12, 12), so (0, 0) lies at (-12, -12) from
        // it; a 90° turn maps (x, y) to (-y, x), giving (12, -12), and shifting back gives (24,
        // 0).
        seen[0].mapPoints(point);
        assertEquals(24f, point[0], 0.001f);
        assertEquals(0f, point[1], 0.001f);
    }

    @Test
    public void scaleFabListenerResetsImageScaleOrLogs() {
        FloatingActionButton fab = new FloatingActionButton(context);
        GradientDrawable icon = new GradientDrawable();
        icon.setSize(24, 24);
        fab.setImageDrawable(icon);
        fab.setScaleType(ImageView.ScaleType.MATRIX);
        // Laying out the button gives it a 48×48 size before its image matrix is set.
        fab.layout(0, 0, 48, 48);
        Matrix scaled = new Matrix();
        scaled.setScale(0.5f, 0.5f);
        fab.setImageMatrix(scaled);
        assertFalse(fab.getImageMatrix().isIdentity());
        new ScaleFabListener().onShown(fab);
        assertTrue(fab.getImageMatrix().isIdentity());
        // No log on the success path, which also makes the ERROR entry read below the first one in
        // the list.
        assertTrue(ShadowLog.getLogsForTag(SpeedDialView.TAG).isEmpty());

        // A button class without the impl field is only logged.
        new ScaleFabListener().onShown(new FloatingActionButton(context) { });
        // The failure is logged at ERROR and onShown returns without throwing.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag(SpeedDialView.TAG).get(0).type);
        assertEquals("Field impl not found", ShadowLog.getLogsForTag(SpeedDialView.TAG).get(0).msg);
    }
}
